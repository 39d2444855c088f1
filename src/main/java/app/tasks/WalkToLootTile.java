/*
 * Walks the player back to the looter's return tile when safespot mode is on, the player is
 * standing still and not already on that tile, and the tile lies in the client's loaded scene.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Walking back to tile before loot", priority = -100)
public class WalkToLootTile extends Task {
    /**
     * Index 0 is 0 for false returns, index 1 is 4 for the sleep argument and index 2 is 1 for the
     * true return.
     */
    private static int[] flags;

    static {
        initFlags();
    }

    private final SquireLooter looter;
    private final LooterConfig lootConfig;

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initFlags() {
        flags = new int[3];
        flags[0] = 0;
        flags[1] = 4;
        flags[2] = 1;
    }

    @Inject
    public WalkToLootTile(SquireLooter looter, LooterConfig lootConfig) {
        this.looter = looter;
        this.lootConfig = lootConfig;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    @Override
    public boolean run() {
        if (isZero(lootConfig.safespot() ? 1 : 0))
            return flags[0] != 0;
        Player player = Players.getLocal();
        if (isNonZero(player.isMoving() ? 1 : 0))
            return flags[0] != 0;
        // The player already stands on the return tile, so there is nothing to do.
        if (isNonZero(player.getWorldLocation().equals(looter.getReturnTile()) ? 1 : 0))
            return flags[0] != 0;
        // Walks only to a non-null tile inside the current scene; any other tile falls through to
        // false.
        if (isNotNull(looter.getReturnTile()) && !isZero(looter.getReturnTile().isInScene(Static.getClient()) ? 1 : 0)) {
            Movement.walkTo(looter.getReturnTile());
            sleep(flags[1]);
            // Returns true only when a walk was started, after sleeping with argument 4.
            return flags[2] != 0;
        }

        return flags[0] != 0;
    }
}
