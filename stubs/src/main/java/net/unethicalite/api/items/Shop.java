/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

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
        Static.getClient().shop.stream().filter(i -> i.getId() == id).findFirst().ifPresent(stocked -> Bank.take(stocked, amount));
    }
}
