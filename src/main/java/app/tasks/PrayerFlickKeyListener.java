/*
 * Toggles the prayer flicker's enabled flag each time its configured hotkey is pressed. It
 * consumes every press, release and typed event for that hotkey, so other handlers see the event
 * as already used.
 */
package app.tasks;

import gg.normetro.basics.prayer.prayerflicker.SquirePrayFlick;

import java.awt.event.KeyEvent;

import net.runelite.client.input.KeyListener;

public class PrayerFlickKeyListener implements KeyListener {
    final SquirePrayFlick flicker;

    private static int[] intConstants;
    static {
        initInts();
    }

    @Override

    public void keyPressed(KeyEvent e) {
        if (isNonZero(flicker.config.flickHotkey().matches(e) ? 1 : 0)) {
            // If enabled is false, this picks intConstants[0], which is 1, giving true; otherwise
            // it picks intConstants[1], giving false.
            flicker.enabled =
                    (isZero(flicker.enabled ? 1 : 0) ? intConstants[0] : intConstants[1]) != 0;

            e.consume();
        }
    }

    @Override

    public void keyReleased(KeyEvent e) {
        if (isNonZero(flicker.config.flickHotkey().matches(e) ? 1 : 0)) {
            e.consume();
        }
    }

    @Override

    public void keyTyped(KeyEvent e) {
        if (isNonZero(flicker.config.flickHotkey().matches(e) ? 1 : 0)) {
            e.consume();
        }
    }

    public PrayerFlickKeyListener(SquirePrayFlick flicker) {
        this.flicker = flicker;
    }

    private static void initInts() {
        intConstants = new int[2];
        intConstants[0] = " ".length();
        // Works out to 32 & ~424, and 424 has the 32 bit set, so the result is 0.
        intConstants[1] = (168 + 186 - 164 + 44 ^ 194 + 34 - 70 + 44) & (31 + 224 - 59 + 69 ^ 134 + 63 - 58 + 22 ^ -" ".length());
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }



}
