/*
 * Reads the plug-in's equipmentSetups on every key press and matches them on the key code;
 * keyTyped and keyReleased do nothing.
 */
package lib.shared.core.internal.gear.loadouts.client.components.ui.panels.input.hotkeys.view;

import gg.normetro.basics.gearloadouts.GearLoadoutPlugin;

import java.awt.event.KeyEvent;

import net.runelite.api.Item;
import net.runelite.client.input.KeyListener;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

/**
 * Switches gear: when a stored setup's hotkey is pressed, equips that setup's items held in the inventory.
 */
public class HotkeyListener implements KeyListener {

    private final GearLoadoutPlugin plugin;

    public HotkeyListener(GearLoadoutPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Every setup bound to the pressed key is applied in list order, so two setups that share
        // a key both equip.
        for (EquipmentSetup setup : plugin.equipmentSetups) {
            if (setup.getHotkey() != e.getKeyCode()) {
                continue;
            }
            for (int id : setup.getItemIds()) {
                // Only the first inventory stack of each id is used; an id that is not held is
                // skipped silently.
                Item item = Inventory.getFirst(id);
                if (item != null) {
                    item.interact("Wear", "Wield");
                }
            }
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }
}
