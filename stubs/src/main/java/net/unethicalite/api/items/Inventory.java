/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {

    private static List<Item> items() {
        return Static.getClient().inventory;
    }

    public static boolean isFull() {
        return items().size() >= 28;
    }

    public static int getCount(int... ids) {
        return items().stream().filter(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId())).mapToInt(Item::getQuantity).sum();
    }

    public static int getCount(String... names) {
        return items().stream().filter(i -> Arrays.asList(names).contains(i.getName())).mapToInt(Item::getQuantity).sum();
    }

    public static boolean contains(int... ids) {
        return getCount(ids) > 0;
    }

    public static Item getFirst(String... names) {
        return items().stream().filter(i -> Arrays.asList(names).contains(i.getName())).findFirst().orElse(null);
    }

    public static Item getFirst(Predicate<Item> filter) {
        return items().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }

    public static int getFreeSlots() {
        return 28 - items().size();
    }

    public static List<Item> getAll(Predicate<Item> filter) {
        return items().stream().filter(filter).collect(Collectors.toList());
    }

    public static List<Item> getAll(int... ids) {
        return getAll(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }
}
