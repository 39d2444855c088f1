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

    public static boolean canContinue() {
        return Static.getClient().dialogCanContinue;
    }

    public static boolean isViewingOptions() {
        return Static.getClient().dialogViewingOptions;
    }

    public static void continueSpace() {
        Static.getClient().act("dialog continue");
    }

    public static void chooseOption(int index) {
        Static.getClient().act("dialog option " + index);
    }

    public static void chooseOption(String... options) {
        Static.getClient().act("dialog option " + Arrays.toString(options));
    }

    public static void invokeDialog(DialogOption... options) {
        Static.getClient().act("dialog invoke " + Arrays.stream(options).map(String::valueOf).collect(Collectors.joining(",")));
    }
}
