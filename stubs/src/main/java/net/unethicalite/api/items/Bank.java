/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank {

    public enum WithdrawMode {
        ITEM, NOTED, DEFAULT
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    private static Item find(List<Item> items, int id) {
        return items.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
    }

    /** Moves up to the amount from the bank into the free inventory slots (one slot unless stackable). */
    public static void withdraw(int id, int amount, WithdrawMode mode) {
        Static.getClient().act("bank withdraw " + id + " x" + amount + " " + mode);
        Item banked = find(Static.getClient().bank, id);
        if (banked == null) {
            return;
        }
        take(banked, amount);
        if (banked.quantity <= 0) {
            Static.getClient().bank.remove(banked);
        }
    }

    /** Moves up to the amount of the stack into the free inventory slots (one slot unless stackable). */
    static void take(Item from, int amount) {
        List<Item> inventory = Static.getClient().inventory;
        int taken = Math.min(amount, from.quantity);
        if (from.stackable) {
            Item held = find(inventory, from.getId());
            if (held != null) {
                held.quantity += taken;
            } else if (inventory.size() < 28) {
                Item item = new Item(from.getId(), from.name, taken);
                item.stackable = true;
                inventory.add(item);
            } else {
                taken = 0;
            }
        } else {
            taken = Math.min(taken, 28 - inventory.size());
            for (int i = 0; i < taken; i++) {
                inventory.add(new Item(from.getId(), from.name, 1));
            }
        }
        from.quantity -= taken;
    }

    /** Moves every inventory item into the bank. */
    public static void depositInventory() {
        Static.getClient().act("bank depositInventory");
        deposit(item -> true);
    }

    /** Moves the inventory items that the filter takes into the bank. */
    private static void deposit(java.util.function.Predicate<Item> filter) {
        List<Item> inventory = Static.getClient().inventory;
        for (Item item : inventory) {
            if (!filter.test(item)) {
                continue;
            }
            Item banked = find(Static.getClient().bank, item.getId());
            if (banked == null) {
                banked = new Item(item.getId(), item.getName(), 0);
                banked.stackable = item.stackable;
                Static.getClient().bank.add(banked);
            }
            banked.quantity += item.quantity;
            inventory.remove(item);
        }
    }

    /** How many of the items the bank holds. */
    public static int getCount(boolean stacks, int... ids) {
        return Static.getClient().bank.stream().filter(i -> java.util.Arrays.stream(ids).anyMatch(id -> id == i.getId()))
                .mapToInt(i -> stacks ? i.getQuantity() : 1).sum();
    }

    /** Asks the bank to open; the game opens it (a world does): whether it is open now. */
    public static boolean open() {
        Static.getClient().act("bank open");
        return isOpen();
    }

    /** Moves every inventory item that the filter does not keep into the bank. */
    public static void depositAllExcept(java.util.function.Predicate<Item> keep) {
        Static.getClient().act("bank depositAllExcept");
        deposit(keep.negate());
    }

    public static boolean isPinWindowOpen() {
        return Static.getClient().bankPinOpen;
    }

    /** Moves every inventory item with the id into the bank. */
    public static void depositAll(int id) {
        Static.getClient().act("bank depositAll " + id);
        deposit(item -> item.getId() == id);
    }
}
