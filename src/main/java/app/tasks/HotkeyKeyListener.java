/*
 * Handles key presses for the hotkey field. While the shared panel is capturing, the first key
 * code pressed is stored in its config and shown by name in the field. Capturing is then switched
 * off, so later keys are ignored until focus is gained again.
 */
package app.tasks;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HotkeyKeyListener extends KeyAdapter {

    final HotkeyPanel panel;

    @Override
    public void keyPressed(KeyEvent e) {
        if (isNonZero(panel.capturing ? 1 : 0)) {
            panel.hotkeyConfig.setHotkey(e.getKeyCode());

            panel.hotkeyField.setText(KeyEvent.getKeyText(panel.hotkeyConfig.getHotkey()));

            panel.capturing = intConstants[0] != 0;
        }
    }


    private static boolean isNonZero(int value) {
        return value != 0;
    }


    HotkeyKeyListener(HotkeyPanel panel) {
        super();
        this.panel = panel;
    }


    private static int[] intConstants;

    static {
        initInts();
    }


    private static void initInts() {
        intConstants = new int[1];
        intConstants[0] = 0;
    }


}
