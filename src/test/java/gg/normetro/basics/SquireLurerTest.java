/*
 * Runs SquireLurer in LureWorld with F5 as its activation key, the world's spot config and tagging
 * weapon 800. An F5 press toggles the plugin. While active with a lurable NPC present, it
 * interacts with that NPC. Once the NPC targets the player, it turns run on and walks between
 * 3010,3000 and 3000,3000. Tests count the client's action strings to check each step.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.combat.Lure.SquireLurer;
import gg.normetro.basics.worlds.LureWorld;
import gg.normetro.basics.worlds.ScriptedWorld;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.input.KeyManager;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireLurerTest {

    private static Launcher start() throws Exception {
        // LureWorld.SPOT supplies the spot entry, so the spot matches the tiles these tests
        // expect.
        Launcher host = Launcher.host().config("squirelurer.activate=" + KeyEvent.VK_F5, LureWorld.SPOT, "squirelurer.tagging=800");
        new LureWorld().fill(host.client);
        host.start(SquireLurer.class);
        return host;
    }

    private static void pressTheKey(Launcher host) {
        // Feeds a synthetic F5 press to the host's KeyManager, so it reaches the plugin's key
        // listener.
        host.hostInjector.getInstance(KeyManager.class).processKeyPressed(ScriptedWorld.press(KeyEvent.VK_F5));
    }

    @Test
    public void theKeyTogglesTaggingALurableWithTheTaggingWeapon() throws Exception {
        Launcher host = start();
        LureWorld.npcComes(host.client);
        cycle(host);
        // Before any key press the plugin stays idle, even with a target present.
        assertEquals(0, host.client.actions.size());
        pressTheKey(host);
        host.tick();
        until(() -> count(host.client, "interact npc 1234 Target 3005,3000,0") == 1);
        // A second press switches the plugin off, and the cycle after it must add nothing beyond
        // the one interact.
        pressTheKey(host);
        cycle(host);
        host.stop();
        assertEquals(1, host.client.actions.size());
    }

    @Test
    public void runsBetweenTheSpotsStartAndEndWithATaggedLurable() throws Exception {
        Launcher host = start();
        pressTheKey(host);
        NPC npc = LureWorld.npcComes(host.client);
        // With the NPC already interacting with the player, the test expects running and no
        // interact at all.
        npc.interacting = host.client.localPlayer;
        cycle(host);
        host.tick();
        until(() -> count(host.client, "walk 3010,3000,0") == 1);
        // Arriving at 3010,3000 must turn the plugin around toward 3000,3000.
        host.client.localPlayer.worldLocation = new WorldPoint(3010, 3000, 0);
        host.tick();
        until(() -> count(host.client, "walk 3000,3000,0") == 1);
        host.stop();
        assertEquals(1, count(host.client, "toggle run true"));
        assertEquals(0, count(host.client, "interact"));
    }

    @Test
    public void keepsRunningToTheStartWhileOnTheWayThere() throws Exception {
        Launcher host = start();
        pressTheKey(host);
        LureWorld.npcComes(host.client).interacting = host.client.localPlayer;
        host.client.localPlayer.worldLocation = new WorldPoint(3010, 3000, 0);
        // The player is already running toward the start, and the cycle must log exactly one walk,
        // to 3000,3000.
        host.client.destination = new WorldPoint(3000, 3000, 0);
        host.client.runEnabled = true;
        cycle(host);
        host.stop();
        assertEquals(1, count(host.client, "walk"));
        assertEquals(1, count(host.client, "walk 3000,3000,0"));
    }

    @Test
    public void waitsWithNoTaggingWeaponWornOrHeld() throws Exception {
        Launcher host = start();
        host.client.equipment.clear();
        pressTheKey(host);
        LureWorld.npcComes(host.client);
        PrintStream err = System.err;
        // Captures System.err so the test can require that nothing is printed when no tagging
        // weapon is worn or held. The finally block restores it even if the cycle throws.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true));
        try {
            cycle(host);
        } finally {
            System.setErr(err);
        }
        host.stop();
        assertEquals("", bytes.toString());
        assertEquals(0, count(host.client, "interact"));
    }
}
