package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.combat.Lure.LureConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Running")
public class RunningTask extends Task {
    private final LureTracker tracker;
    private final LureConfig config;

    private static final int MIN_RUN_ENERGY = 15;

    // Base64-decodes the input and XORs it with the key characters
    private static String decode(String str, String key) {
        String x = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder u = new StringBuilder();
        char[] t = key.toCharArray();
        for (int i = 0, j = 0, l = x.toCharArray().length; i < l; i++) {
            u.append((char) (x.toCharArray()[i] ^ t[j % t.length]));
            j++;
        }
        return String.valueOf(u);
    }
    private static final String[] STRINGS = new String[]{
            decode("", ""),
            decode("", "")
    };

    @Inject
    public RunningTask(LureTracker tracker, LureConfig config) {
        this.tracker = tracker;
        this.config = config;
    }

    private boolean ensureRunEnabled() {
        if (Movement.getRunEnergy() <= MIN_RUN_ENERGY) {
            return false;
        } else if (!Movement.isRunEnabled()) {
            Movement.toggleRun();
            return true;
        }

        return false;
    }

    public boolean run() {
        if (!this.tracker.isEnabled()) {
            return false;
        } else if (ensureRunEnabled()) {
            return true;
        }

        Player player = Players.getLocal();

        if (Objects.isNull(player)) {
            return false;
        }

        LureSpot L = this.tracker.getLureConfig();

        if (Objects.isNull(this.tracker.findLurable(false, null))) {
            if (!L.getStartPoint().equals(player.getWorldLocation())) {
                Movement.walkTo(L.getStartPoint());
            }

            if (!Equipment.contains(this.config.primaryWeaponID())) {
                if (Inventory.contains(this.config.primaryWeaponID())) {
                    Inventory.getFirst(this.config.primaryWeaponID()).interact(STRINGS[0]);
                }
            }

            if (this.config.usingSecondary() && !Equipment.contains(this.config.secondaryWeaponID())) {
                if (Inventory.contains(this.config.secondaryWeaponID())) {
                    Inventory.getFirst(this.config.secondaryWeaponID()).interact(STRINGS[1]);
                }
            }

            return false;
        }

        WorldPoint walking = Movement.getDestination();

        if (Objects.isNull(walking)) {
            Movement.walkTo(
                    player.getWorldLocation().equals(L.getStartPoint())
                            ? L.getEndPoint()
                            : L.getStartPoint()
            );

            return true;
        }

        if (!L.getStartPoint().equals(walking)) {
            Movement.walkTo(L.getEndPoint());
        } else {
            Movement.walkTo(L.getStartPoint());
        }

        return true;
    }
}
