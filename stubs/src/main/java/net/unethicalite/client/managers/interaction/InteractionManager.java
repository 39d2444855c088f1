/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.client.managers.interaction;

public class InteractionManager {

    /** Whether scripted interactions are marked as the helper's; a plain flag. */
    public static volatile boolean helper;

    public static void setHelper(boolean helper) {
        InteractionManager.helper = helper;
    }
}
