/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard {

    public static void type(String text, boolean sendEnter) {
        Static.getClient().act("type " + text + (sendEnter ? " enter" : ""));
    }

    /** Presses one key, logged by its code. */
    public static void type(char key) {
        Static.getClient().act("key " + (int) key);
    }

    /** Types a number, as into an amount prompt. */
    public static void type(int number) {
        Static.getClient().act("type " + number);
    }
}
