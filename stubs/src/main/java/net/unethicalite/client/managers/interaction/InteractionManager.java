/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.client.managers.interaction;

import net.unethicalite.client.Static;

public class InteractionManager {

    /** Switches the game client's interaction helper on or off. */
    public static void setHelper(boolean helper) {
        Static.getClient().interactionHelper = helper;
        Static.getClient().act("interactionHelper " + helper);
    }
}
