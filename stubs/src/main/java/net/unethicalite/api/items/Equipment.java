/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {

    public static Item getFirst(int... ids) {
        return Static.getClient().equipment.stream().filter(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId())).findFirst().orElse(null);
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().equipment.stream().filter(i -> i.slot == slot).findFirst().orElse(null);
    }
}
