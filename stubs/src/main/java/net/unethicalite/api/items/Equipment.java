/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {

    public static List<Item> getAll() {
        return new ArrayList<>(Static.getClient().equipment);
    }

    private static List<Item> items() {
        return Static.getClient().equipment;
    }

    public static Item fromSlot(EquipmentInventorySlot slot) {
        return items().stream().filter(i -> i.slot == slot).findFirst().orElse(null);
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids) {
        return items().stream().filter(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId())).findFirst().orElse(null);
    }
}
