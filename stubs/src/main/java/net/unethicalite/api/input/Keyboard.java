/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard {

    public static void type(String text, boolean sendEnter) {
        Static.getClient().act("type " + text + (sendEnter ? " enter" : ""));
    }

    public static void type(int number) {
        Static.getClient().act("type " + number);
    }
}
