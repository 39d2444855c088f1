/*
 * Drives the quest helper through a launcher host that plays the world tick by tick. Each test
 * polls either the helper's task manager or the client's action log with until and count. The
 * tests cover three cases: the helper continuing an open dialog and showing its task in the
 * overlay, a configured hotkey switching the helper off and on, and the helper waiting while the
 * player already interacts with an NPC. Every test ends with host.stop, which is expected to
 * remove the plugin's overlays.
 */
package gg.normetro.basics.questing;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static gg.normetro.basics.worlds.ScriptedWorld.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;

import org.junit.BeforeClass;
import org.junit.Test;

public class SquireQuestHelperTest {

    @BeforeClass
    public static void headless() {
        // Lets the tests create BufferedImage graphics and render overlays with no display
        // attached.
        System.setProperty("java.awt.headless", "true");
    }

    @Test
    public void continuesTheDialogAndDrawsTheCurrentTaskThoughTheQuestPluginIsMissing() throws Exception {
        Launcher host = Launcher.host();
        new QuestDialogWorld().accept(host.client);
        SquireQuestHelper helper = (SquireQuestHelper) host.start(SquireQuestHelper.class);
        host.tick();
        // The task name is polled, not read once, because it is set on the helper's side after the
        // tick. The second tick is expected to add one more dialog continue, two in all.
        until(() -> "Pressing Continue".equals(helper.getManager().getCurrentTask()));
        host.tick();
        until(() -> count(host.client, "dialog continue") == 2);

        PanelComponent panel = render(host);
        // The panel is expected to hold five components, and the task name is the right-hand text
        // of the last one, at index 4. Adding or reordering rows breaks both assertions.
        assertEquals(5, panel.rendered.size());
        assertEquals("Pressing Continue", ((LineComponent) panel.rendered.get(4)).getRight());
        assertTrue(host.pluginManager.isPluginEnabled(helper));

        host.stop();
        // Stopping the host is expected to leave the overlay manager with no overlays at all.
        assertTrue(host.hostInjector.getInstance(OverlayManager.class).overlays.isEmpty());
    }

    @Test
    public void theHotkeyTurnsTheHelperOffAndOn() throws Exception {
        Launcher host = Launcher.host().config("squirequesthelper.toggle=" + KeyEvent.VK_F6);
        // Keyed to ticks 1 to 3: F6, the configured toggle, turns the helper off, F5 leaves it
        // off, and F6 turns it back on.
        host.client.events.put(1, List.of(press(KeyEvent.VK_F6)));
        host.client.events.put(2, List.of(press(KeyEvent.VK_F5)));
        host.client.events.put(3, List.of(press(KeyEvent.VK_F6)));
        SquireQuestHelper helper = (SquireQuestHelper) host.start(SquireQuestHelper.class);
        host.tick();
        assertFalse(helper.isEnabled());
        // While disabled, the overlay is expected to draw only two components.
        assertEquals(2, render(host).rendered.size());
        host.tick();
        assertFalse(helper.isEnabled());
        host.tick();
        assertTrue(helper.isEnabled());
        host.stop();
    }

    @Test
    public void waitsForTheDialogWhileGoingToTalk() throws Exception {
        Launcher host = Launcher.host();
        NPC hans = new NPC(3077, "Hans", new WorldPoint(3221, 3219, 0));
        host.client.localPlayer = new Player("Squire", new WorldPoint(3222, 3218, 0));
        host.client.localPlayer.interacting = hans;
        host.client.npcs.add(hans);
        SquireQuestHelper helper = (SquireQuestHelper) host.start(SquireQuestHelper.class);
        host.tick();
        // The player already interacts with Hans but no dialog is open, so the helper is expected
        // to report waiting instead of acting.
        until(() -> "Waiting for Dialog".equals(helper.getManager().getCurrentTask()));
        host.stop();
    }

    private static PanelComponent render(Launcher host) {
        // Takes the first registered overlay, which assumes the helper's panel is the only one. It
        // renders it onto a 240x160 image and returns the panel so tests can read what was drawn.
        OverlayPanel overlay = (OverlayPanel) host.hostInjector.getInstance(OverlayManager.class).overlays.get(0);
        overlay.render(new BufferedImage(240, 160, BufferedImage.TYPE_INT_ARGB).createGraphics());
        return overlay.getPanelComponent();
    }
}
