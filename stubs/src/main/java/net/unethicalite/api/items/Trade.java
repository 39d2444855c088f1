/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/** The trade window of the stand-in world: {@code Client.tradeScreen} and {@code Client.tradeOffer}. */
public class Trade {

    public static boolean isOpen() {
        return Static.getClient().tradeScreen != 0;
    }

    public static boolean isSecondScreenOpen() {
        return Static.getClient().tradeScreen == 2;
    }

    public static void acceptFirstScreen() {
        Static.getClient().act("trade accept first screen");
    }

    public static void acceptSecondScreen() {
        Static.getClient().act("trade accept second screen");
    }

    /** Moves up to the quantity of the held item with the id into the trade. */
    public static void offer(int id, int quantity) {
        Static.getClient().act("trade offer " + id + " x" + quantity);
        for (Item item : Static.getClient().inventory) {
            if (item.getId() == id && quantity > 0) {
                int moved = Math.min(quantity, item.getQuantity());
                quantity -= moved;
                item.quantity -= moved;
                if (item.quantity <= 0) {
                    Static.getClient().inventory.remove(item);
                }
                Static.getClient().tradeOffer.add(new Item(id, item.getName(), moved));
            }
        }
    }
}
