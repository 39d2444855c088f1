/*
 * Scripts a prayer-flick scenario on top of the kings' lair. It starts with varbit 4103 set. On
 * chosen ticks it presses F5 through the host's KeyManager, sets that varbit again, or hands one
 * attack to the parent's act. Tests advance it tick by tick with runTo, inherited from the parent.
 */
package gg.normetro.basics;

import java.awt.Canvas;
import java.awt.event.KeyEvent;

import net.runelite.api.Client;
import net.runelite.client.input.KeyManager;
import net.runelite.client.standin.Launcher;

/**
 * The kings' lair with quick prayers on; F5 (config "squireprayflick.flickHotkey=116:0") is pressed at tick 3
 * and again at tick 10; quick prayers are put back on at tick 4; Supreme attacks at tick 5 (flick due at 9).
 */
public class PrayFlickWorld extends DagannothKingsWorld {

    public static final int PRESS_ON = 3;
    public static final int PRAY_ON = 4;
    public static final int FLICK_ATTACK_TICK = 5;
    public static final int PRESS_OFF = 10;

    /**
     * Builds a synthetic key-pressed event on a throwaway Canvas, with zero time and modifiers. It
     * hands the event straight to the KeyManager from the host's injector, so every registered key
     * listener receives it.
     */
    public static void press(Launcher host, int keyCode) {
        host.hostInjector.getInstance(KeyManager.class)
                .processKeyPressed(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    @Override
    public void accept(Client client) {
        super.accept(client);
        client.varbits.put(4103, 1);
    }

    @Override
    public void act(Launcher host, int tick) {
        // Ticks 3 and 10 share the same press, so one hotkey both turns flicking on and turns it
        // off again.
        if (tick == PRESS_ON || tick == PRESS_OFF) {
            press(host, KeyEvent.VK_F5);
            System.out.println("world: F5 pressed at tick " + tick);
        } else if (tick == PRAY_ON) {
            host.client.varbits.put(4103, 1);
        } else if (tick == FLICK_ATTACK_TICK) {
            // The parent's attack is keyed on its own ATTACK_TICK, so that tick is passed here
            // instead of 5 to fire the attack now.
            super.act(host, ATTACK_TICK);
        }
    }
}
