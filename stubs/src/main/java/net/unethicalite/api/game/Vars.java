/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars {

    public static int getVarp(int id) {
        return Static.getClient().getVarpValue(id);
    }

    public static int getBit(int id) {
        return Static.getClient().getVarbitValue(id);
    }
}
