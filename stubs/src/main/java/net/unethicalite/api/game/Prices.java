/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices {

    /** The price the world gives the item; 0 where it gives none. */
    public static int getItemPrice(int id) {
        return Static.getClient().itemPrices.getOrDefault(id, 0);
    }
}
