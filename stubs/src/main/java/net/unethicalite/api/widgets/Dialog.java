/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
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

    public static String getName() {
        return Static.getClient().dialogName;
    }

    public static List<String> getOptions() {
        return Static.getClient().dialogOptions;
    }

    public static boolean hasOption(Predicate<String> filter) {
        return getOptions().stream().anyMatch(filter);
    }

    /** Chooses the first shown option that contains one of the given texts (the log names its row). */
    public static void chooseOption(String... option) {
        List<String> options = getOptions();
        for (int i = 0; i < options.size(); i++) {
            for (String text : option) {
                if (text != null && options.get(i).contains(text)) {
                    chooseOption(i + 1);
                    return;
                }
            }
        }
    }
}
