/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.util;

public class Text {

    /** The text without its markup tags such as <col=ff0000>. */
    public static String removeTags(String text) {
        return text.replaceAll("<[^>]*>", "");
    }
}
