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
        String decoded = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = 0, keyIndex = 0, length = decoded.toCharArray().length; i < length; i++) {
            result.append((char) (decoded.toCharArray()[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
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

        LureSpot spot = this.tracker.getLureConfig();

        if (Objects.isNull(this.tracker.findLurable(false, null))) {
            if (!spot.getStartPoint().equals(player.getWorldLocation())) {
                Movement.walkTo(spot.getStartPoint());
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

        WorldPoint destination = Movement.getDestination();

        if (Objects.isNull(destination)) {
            Movement.walkTo(
                    player.getWorldLocation().equals(spot.getStartPoint())
                            ? spot.getEndPoint()
                            : spot.getStartPoint()
            );

            return true;
        }

        if (!spot.getStartPoint().equals(destination)) {
            Movement.walkTo(spot.getEndPoint());
        } else {
            Movement.walkTo(spot.getStartPoint());
        }

        return true;
    }
}
