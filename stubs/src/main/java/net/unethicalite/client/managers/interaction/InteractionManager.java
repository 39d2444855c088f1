/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.client.managers.interaction;

public class InteractionManager {

    /** Whether a helper plug-in drives the interactions. */
    public static volatile boolean helper;

    public static void setHelper(boolean helper) {
        InteractionManager.helper = helper;
    }
}
