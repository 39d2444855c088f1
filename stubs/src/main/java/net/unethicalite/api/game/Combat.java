/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

public class Combat {

    /** Poisoned while the poison varp (102) is above 0. */
    public static boolean isPoisoned() {
        return Vars.getVarp(102) > 0;
    }
}
