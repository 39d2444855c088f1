/*
 * Runs SquirePrayFlick in PrayFlickWorld with F5 as its flick hotkey. The first test follows the
 * whole script: quick prayers go off early, F5 enables flicking at tick 3 and the missile flick
 * comes after tick 8. F5 then disables it at tick 10, after which a further attack brings no
 * flick. The second test shows that with keepPrayerOn, an F6 press leaves the plugin disabled and
 * silent.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gg.normetro.basics.prayer.prayerflicker.SquirePrayFlick;

import java.awt.event.KeyEvent;

import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquirePrayFlickTest {

    @Test
    public void itsHotkeyTogglesFlickingAndOffSwitchesQuickPrayersOff() throws Exception {
        PrayFlickWorld world = new PrayFlickWorld();
        // 116 is the value of KeyEvent.VK_F5; the 0 after the colon means no modifiers.
        Launcher host = Launcher.host().config("squireprayflick.flickHotkey=116:0");
        world.accept(host.client);
        SquirePrayFlick plugin = (SquirePrayFlick) host.start(SquirePrayFlick.class);

        world.runTo(host, 1);
        until(() -> count(host.client, "prayer quick off") == 1);
        world.runTo(host, PrayFlickWorld.PRESS_ON + 1);
        assertTrue(plugin.isEnabled());

        world.runTo(host, 8);
        // No flick by tick 8 for the attack posted at tick 5.
        assertEquals(0, count(host.client, SquireDagannothKingsTest.MISSILES_CLICK));
        world.runTo(host, 9);
        until(() -> count(host.client, SquireDagannothKingsTest.MISSILES_CLICK) == 1);
        // Still only one quick-prayer switch-off: flicking does not switch quick prayers off
        // again.
        assertEquals(1, count(host.client, "prayer quick off"));

        world.runTo(host, PrayFlickWorld.PRESS_OFF + 1);
        assertFalse(plugin.isEnabled());
        until(() -> count(host.client, "prayer quick off") == 2);
        // A fresh attack after disabling, fired by calling act directly, must bring no second
        // flick through tick 16.
        world.act(host, PrayFlickWorld.FLICK_ATTACK_TICK);
        world.runTo(host, 16);
        host.stop();
        assertEquals(1, count(host.client, SquireDagannothKingsTest.MISSILES_CLICK));
    }

    @Test
    public void keepsQuickPrayersOnWhenAskedAndIgnoresOtherKeys() throws Exception {
        PrayFlickWorld world = new PrayFlickWorld();
        Launcher host = Launcher.host().config("squireprayflick.flickHotkey=116:0", "squireprayflick.keepPrayerOn=true");
        world.accept(host.client);
        SquirePrayFlick plugin = (SquirePrayFlick) host.start(SquirePrayFlick.class);
        // F6 is pressed before any tick, so any key other than F5 that enabled flicking would show
        // up here.
        PrayFlickWorld.press(host, KeyEvent.VK_F6);
        world.runTo(host, 2);
        host.stop();
        assertFalse(plugin.isEnabled());
        // With keepPrayerOn set, not even the quick-prayer switch-off is logged.
        assertTrue(host.client.actions.isEmpty());
    }
}
