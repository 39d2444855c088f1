/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.widgets;

public class Widget {

    public String text = "";
    public boolean hidden;

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return !hidden;
    }
}
