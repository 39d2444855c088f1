/*
 * Tests GearLoadoutPlugin through its sidebar panel and the KeyManager. start() builds the world,
 * starts the plugin and picks the text field and the save button out of the first toolbar panel. A
 * hotkey is captured by firing focus and key events straight at the field's listeners, then saved
 * with the button, then triggered by sending the key to the KeyManager. The recorded wear actions
 * are checked after that. Stopping must remove both the toolbar button and the key listener.
 */
package gg.normetro.basics.gearloadouts;

import static gg.normetro.Await.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JTextField;

import net.runelite.client.input.KeyManager;
import net.runelite.client.standin.Launcher;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.PluginPanel;

import org.junit.Test;

public class GearLoadoutPluginTest {

    /**
     * These fields are set by start(), which each test calls first.
     */
    private Launcher host;
    private JTextField field;
    private JButton save;

    private void start() throws Exception {
        host = Launcher.host();
        new GearLoadoutWorld().accept(host.client);
        host.start(GearLoadoutPlugin.class);
        PluginPanel panel = toolbar().buttons.get(0).getPanel();
        // If the panel held several text fields or buttons, the last of each would be kept; the
        // tests expect exactly one of each.
        for (Component c : panel.getComponents()) {
            if (c instanceof JTextField) {
                field = (JTextField) c;
            } else if (c instanceof JButton) {
                save = (JButton) c;
            }
        }
    }

    private ClientToolbar toolbar() {
        return host.hostInjector.getInstance(ClientToolbar.class);
    }

    private KeyManager keyManager() {
        return host.hostInjector.getInstance(KeyManager.class);
    }

    /**
     * Listeners are called directly rather than through the AWT event queue, so their effects are
     * in place as soon as the call returns.
     */
    private void focusField() {
        for (FocusListener l : field.getFocusListeners()) {
            l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        }
    }

    private void pressInField(int keyCode) {
        for (KeyListener l : field.getKeyListeners()) {
            l.keyPressed(key(keyCode));
        }
    }

    /**
     * A KEY_PRESSED event with no modifiers and CHAR_UNDEFINED; the same event shape goes both to
     * the field and to the KeyManager.
     */
    private KeyEvent key(int keyCode) {
        return new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void capturesAHotkeyStoresTheWornGearAndSwitchesToItOnThatKey() throws Exception {
        start();
        focusField();
        pressInField(KeyEvent.VK_F5);
        assertEquals("F5", field.getText());
        // A second key pressed while still focused does not replace the first, so the field keeps
        // F5.
        pressInField(KeyEvent.VK_F6);
        assertEquals("F5", field.getText());

        // Saving stores the worn whip and defender under F5. Pressing F5 then wears the inventory
        // copies: one Wear/Wield each, two actions in all.
        save.doClick();
        keyManager().processKeyPressed(key(KeyEvent.VK_F5));
        assertEquals(1, count(host.client, "interact item 4151 Abyssal whip Wear/Wield"));
        assertEquals(1, count(host.client, "interact item 12954 Dragon defender Wear/Wield"));
        assertEquals(2, host.client.actions.size());

        host.stop();
        assertTrue(toolbar().buttons.isEmpty());
        assertTrue(keyManager().keyListeners.isEmpty());
    }

    @Test
    public void switchesOnlyOnAStoredHotkeyAndOnlyItemsHeld() throws Exception {
        start();
        // Saving before any key is captured, and then pressing F5, records nothing.
        save.doClick();
        keyManager().processKeyPressed(key(KeyEvent.VK_F5));
        assertTrue("nothing is stored before a key is captured", host.client.actions.isEmpty());

        focusField();
        pressInField(KeyEvent.VK_F5);
        save.doClick();
        // With the defender removed from the inventory, F6, which was never stored, does nothing,
        // and F5 wears only the whip.
        host.client.inventory.removeIf(i -> i.getId() == 12954);
        keyManager().processKeyPressed(key(KeyEvent.VK_F6));
        assertTrue(host.client.actions.isEmpty());
        keyManager().processKeyPressed(key(KeyEvent.VK_F5));
        assertEquals(1, host.client.actions.size());
        assertEquals(1, count(host.client, "interact item 4151 "));
        host.stop();
    }
}
