/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.config;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * A hotkey setting: a key code and modifiers; a config value is a key name such as "F6".
 */
public class Keybind {

    public static final Keybind NOT_SET = new Keybind(KeyEvent.VK_UNDEFINED, 0);

    private final int keyCode;
    private final int modifiers;

    public Keybind(int keyCode, int modifiers) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    public Keybind(String key) {
        this(KeyStroke.getKeyStroke(key).getKeyCode(), 0);
    }

    public boolean matches(KeyEvent e) {
        return keyCode != KeyEvent.VK_UNDEFINED && e.getKeyCode() == keyCode && e.getModifiersEx() == modifiers;
    }
}
