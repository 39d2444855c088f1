/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public class Dialog {

    public static boolean isOpen() {
        return Static.getClient().dialogOpen;
    }

    public static void invokeDialog(DialogOption... options) {
        Static.getClient().act("dialog " + Arrays.stream(options).map(Enum::name).collect(Collectors.joining(",")));
    }
}
