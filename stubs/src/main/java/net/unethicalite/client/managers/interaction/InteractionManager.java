/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.client.managers.interaction;

public class InteractionManager {

    public static volatile boolean helper;

    public static void setHelper(boolean on) {
        helper = on;
    }
}
