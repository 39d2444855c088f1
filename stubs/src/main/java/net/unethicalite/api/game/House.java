/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House {

    public static boolean isInside() {
        return Static.getClient().inHouse;
    }

    /** Drinks from the house's pool: recorded; done where the player is inside the house. */
    public static boolean drinkFromPool() {
        Static.getClient().act("house drinkFromPool");
        return isInside();
    }
}
