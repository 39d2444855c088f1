/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class GrandExchange {

    public static boolean isOpen() {
        return Static.getClient().grandExchangeOpen;
    }

    public static boolean canCollect() {
        return Static.getClient().grandExchangeCanCollect;
    }

    public static void open() {
        Static.getClient().act("ge open");
    }

    public static void collect() {
        Static.getClient().act("ge collect");
    }

    /**
     * Here the offer is only logged, and no offer slot, stock or collectable state changes, unlike
     * the client, which works the Grand Exchange screen to place the offer.
     */
    public static void buy(int id, int quantity, int price) {
        Static.getClient().act("ge buy " + id + " x" + quantity + " at " + price);
    }
}
