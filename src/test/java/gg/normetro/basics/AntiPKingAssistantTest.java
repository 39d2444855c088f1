/*
 * Tests the anti-PK plug-in in a wilderness world: each test starts it with the given config
 * entries, brings in a player and checks the actions the client recorded. Reactions are counted
 * right after the player arrives, with no tick in between.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.wilderness.antipking.AntiPKingAssistant;
import gg.normetro.basics.worlds.WildernessWorld;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class AntiPKingAssistantTest {

    private static Launcher start(String... config) throws Exception {
        Launcher host = Launcher.host().config(config);
        new WildernessWorld().fill(host.client);
        host.start(AntiPKingAssistant.class);
        return host;
    }

    @Test
    public void logsOutWithIdleTicksAtTheMaximumWhenAnAttackablePlayerComes() throws Exception {
        Launcher host = start("squireantipk.ignoreGear=true", "squireantipk.alwaysLogout=true");
        WildernessWorld.pkerComes(host.client);
        // Both idle counters are at their maximum once the player has come.
        assertEquals(Integer.MAX_VALUE, host.client.mouseIdleTicks);
        assertEquals(Integer.MAX_VALUE, host.client.keyboardIdleTicks);
        assertEquals(1, count(host.client, "logout"));
        // Each further tick adds another logout.
        host.tick();
        assertEquals(2, count(host.client, "logout"));
        host.stop();
        // With alwaysLogout set, no item is ever used, and this is checked after stop, when no
        // more actions can follow.
        assertEquals(0, count(host.client, "interact"));
    }

    @Test
    public void usesTheProtectionItemWhileItWorksAtTheWildernessLevel() throws Exception {
        Launcher host = start("squireantipk.ignoreGear=true");
        WildernessWorld.pkerComes(host.client);
        // Without alwaysLogout the teleport tab is used instead of a logout.
        assertEquals(1, count(host.client, "interact item 8007 Varrock teleport Break"));
        assertEquals(0, count(host.client, "logout"));
        // at level 23 the tab (up to 20) no longer works: logged out instead
        host.client.localPlayer.worldLocation = new WorldPoint(3100, 3697, 0);
        host.tick();
        assertEquals(1, count(host.client, "logout"));
        host.stop();
    }

    @Test
    public void ignoresPlayersOutsideTheWilderness() throws Exception {
        Launcher host = start("squireantipk.ignoreGear=true", "squireantipk.alwaysLogout=true");
        // After this varbit change, neither the arrival nor the following tick may record any
        // action.
        host.client.varbits.put(5963, 0);
        WildernessWorld.pkerComes(host.client);
        host.tick();
        host.stop();
        assertEquals(0, host.client.actions.size());
    }
}
