/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Shop {

    public static boolean isOpen() {
        return Static.getClient().shopOpen;
    }

    /** How many of the item the open shop holds. */
    public static int getStock(int id) {
        return Static.getClient().shop.stream().filter(i -> i.getId() == id).mapToInt(Item::getQuantity).sum();
    }

    public static void buyOne(int id) {
        buy(id, 1);
    }

    public static void buyFive(int id) {
        buy(id, 5);
    }

    public static void buyFifty(int id) {
        buy(id, 50);
    }

    /** Moves up to the amount from the shop's stock into the free inventory slots (one slot unless stackable). */
    private static void buy(int id, int amount) {
        Static.getClient().act("shop buy " + id + " x" + amount);
        List<Item> inventory = Static.getClient().inventory;
        Item stocked = Static.getClient().shop.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
        if (stocked == null) {
            return;
        }
        int taken = Math.min(amount, stocked.quantity);
        if (stocked.stackable) {
            Item held = inventory.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            if (held != null) {
                held.quantity += taken;
            } else if (inventory.size() < 28) {
                Item item = new Item(id, stocked.name, taken);
                item.stackable = true;
                inventory.add(item);
            } else {
                taken = 0;
            }
        } else {
            taken = Math.min(taken, 28 - inventory.size());
            for (int i = 0; i < taken; i++) {
                inventory.add(new Item(id, stocked.name, 1));
            }
        }
        stocked.quantity -= taken;
    }
}
