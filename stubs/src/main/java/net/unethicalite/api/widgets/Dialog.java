/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {

    public static boolean canContinue() {
        return Static.getClient().dialogCanContinue;
    }

    public static void continueSpace() {
        Static.getClient().act("dialog continueSpace");
    }
}
