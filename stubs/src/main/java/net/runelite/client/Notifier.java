/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client;

import net.unethicalite.client.Static;

public class Notifier {

    public void notify(String message) {
        Static.getClient().act("notify " + message);
    }
}
