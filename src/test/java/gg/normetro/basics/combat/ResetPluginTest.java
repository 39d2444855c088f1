/*
 * Checks the ResetPlugin once npcUnaggroArea.endTime lies in the past. It must pick the nearest
 * open tile outside every safe area and walk there. It must then walk back to the start tile and
 * end the reset. Tiles come from the Aggro world or are set by the test, one row at y 3200.
 */
package gg.normetro.basics.combat;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.combat.AgroReset.ResetPlugin;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;
import net.unethicalite.api.movement.Reachable;

import org.junit.Test;

public class ResetPluginTest {

    private static final String PAST = "npcUnaggroArea.endTime=2000-01-01T00:00:00Z";

    @Test
    public void walksOutOfTheSafeAreasThenBackToTheStartTile() throws Exception {
        Launcher host = Launcher.host().config(PAST, "npcUnaggroArea.safeCenters=3200,3200,0");
        new CombatWorlds.Aggro().accept(host.client);
        ResetPlugin plugin = (ResetPlugin) host.start(ResetPlugin.class);
        host.tick();
        until(plugin::isResetting);
        // 3205 is nearer than 3213 but is not chosen, so it counts as inside the area around
        // 3200,3200.
        assertEquals(new WorldPoint(3213, 3200, 0), plugin.getResetTile());
        plugin.getDelays()[0] = 0;
        plugin.getDelays()[1] = 0;
        host.tick();
        until(() -> count(host.client, "walk 3213,3200,0") >= 1);
        // The Aggro world does not move the player on a walk, so the test puts the player on the
        // reset tile itself.
        host.client.localPlayer.worldLocation = plugin.getResetTile();
        // The host ticks inside the condition, so ticks keep coming until the walk back to
        // 3200,3200 is recorded.
        until(() -> {
            host.tick();
            return count(host.client, "walk 3200,3200,0") == 1;
        });
        until(() -> !plugin.isResetting());
        host.stop();
    }

    @Test
    public void choosesTheNearestOpenTileBeyondEverySafeArea() throws Exception {
        Launcher host = Launcher.host().config(PAST, "npcUnaggroArea.safeCenters=3200,3200,0;3226,3200,0");
        new CombatWorlds.Aggro().accept(host.client);
        host.client.tiles.clear();
        for (int x : new int[]{3205, 3213, 3214, 3185, 3240}) {
            host.client.tiles.add(new Tile(new WorldPoint(x, 3200, 0)));
        }
        // 3213 is blocked. 3205 and 3214 are passed over, and of 3185 and 3240 the player at 3200
        // is 15 tiles from 3185 and 40 from 3240.
        host.client.collisionFlags.put(new WorldPoint(3213, 3200, 0), Reachable.BLOCK_MOVEMENT_FULL);
        ResetPlugin plugin = (ResetPlugin) host.start(ResetPlugin.class);
        host.tick();
        host.stop();
        assertEquals(new WorldPoint(3185, 3200, 0), plugin.getResetTile());
    }
}
