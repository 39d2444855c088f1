/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Production {

    public static boolean isOpen() {
        return Static.getClient().productionOpen;
    }

    public static void choosePreviousOption() {
        Static.getClient().act("production choosePreviousOption");
    }
}
