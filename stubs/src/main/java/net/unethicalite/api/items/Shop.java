/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Shop {

    public static boolean isOpen() {
        return Static.getClient().shopOpen;
    }

    public static void buyFifty(int itemId) {
        Static.getClient().act("shop buy " + itemId + " 50");
    }
}
