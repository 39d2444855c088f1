/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars {

    /** The varp's value; 0 where the world sets none. */
    public static int getVarp(int id) {
        return Static.getClient().varps.getOrDefault(id, 0);
    }
}
