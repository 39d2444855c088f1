/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.config;

import java.awt.event.KeyEvent;

/**
 * A key with its modifiers; a config value "keyCode:modifiers" (modifiers as in KeyEvent.getModifiersEx()).
 */
public class Keybind {

    public static final Keybind NOT_SET = new Keybind(KeyEvent.VK_UNDEFINED, 0);

    private final int keyCode;
    private final int modifiers;

    public Keybind(int keyCode, int modifiers) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    public Keybind(String value) {
        this(Integer.parseInt(value.split(":")[0].trim()), value.contains(":") ? Integer.parseInt(value.split(":")[1].trim()) : 0);
    }

    public boolean matches(KeyEvent e) {
        return keyCode != KeyEvent.VK_UNDEFINED && e.getKeyCode() == keyCode && e.getModifiersEx() == modifiers;
    }
}
