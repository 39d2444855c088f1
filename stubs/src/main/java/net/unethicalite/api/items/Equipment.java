/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {

    /** The worn item whose slot is the given one, or null. */
    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().equipment.stream().filter(i -> i.slot == slot.ordinal()).findFirst().orElse(null);
    }
}
