/*
 * Builds the gear loadouts side panel. A read-only text field hands its key and focus events to
 * listener objects that record a hotkey into hotkeyConfig. The save button reads that hotkey and
 * replaces the plugin's setup for it with the ids of the items worn now. The plugin receives a
 * fresh list through its setter instead of having its current list edited.
 */
package app.tasks;

import gg.normetro.basics.gearloadouts.GearLoadoutPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JTextField;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.PluginPanel;
import net.unethicalite.api.items.Equipment;

/**
 * The gear loadouts side panel: a field that captures a hotkey when focused, and a button that stores the gear
 * worn now under that hotkey.
 */
public class HotkeyPanel extends PluginPanel {

    /**
     * These three fields are package-private so the key and focus listeners, which are given this
     * panel, can read and change them.
     */
    final HotkeyConfig hotkeyConfig = new HotkeyConfig();
    final JTextField hotkeyField = new JTextField(10);
    boolean capturing;

    private final GearLoadoutPlugin plugin;

    @Inject
    public HotkeyPanel(GearLoadoutPlugin plugin) {
        this.plugin = plugin;
        // The field is not editable, so pressed keys are not typed into it as text.
        hotkeyField.setEditable(false);
        hotkeyField.addKeyListener(new HotkeyKeyListener(this));
        hotkeyField.addFocusListener(new HotkeyFocusListener(this));
        JButton save = new JButton("Save worn gear");
        save.addActionListener(e -> saveWornGear());
        add(hotkeyField);
        add(save);
    }

    /** Stores the gear worn now as the setup of the captured hotkey, in place of that hotkey's earlier setup. */
    private void saveWornGear() {
        int hotkey = hotkeyConfig.getHotkey();
        // -1 means no hotkey has been captured yet, so nothing is saved.
        if (hotkey == -1) {
            return;
        }
        // Works on a copy of the plugin's setups and hands the whole new list back through
        // setEquipmentSetups.
        List<EquipmentSetup> setups = new ArrayList<>(plugin.equipmentSetups);
        // Removing any existing setup with the same hotkey keeps at most one setup per hotkey.
        setups.removeIf(s -> s.getHotkey() == hotkey);
        // Records only item ids, in the order Equipment.getAll returns the worn items.
        setups.add(new EquipmentSetup(hotkey, Equipment.getAll().stream().map(Item::getId).collect(Collectors.toList())));
        plugin.setEquipmentSetups(setups);
    }

    /** The hotkey being captured; -1 while none is. */
    @Getter
    @Setter
    static class HotkeyConfig {
        private int hotkey = -1;
    }
}
