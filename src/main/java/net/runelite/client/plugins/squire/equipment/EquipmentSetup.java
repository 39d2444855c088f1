/*
 * Immutable value; Lombok's @Value generates the getters, equals and hashCode over both fields.
 */
package net.runelite.client.plugins.squire.equipment;

import java.util.List;

import lombok.Value;

/**
 * A gear loadout: the hotkey that switches to it and the item ids it wears.
 */
@Value
public class EquipmentSetup {
    int hotkey;
    List<Integer> itemIds;
}
