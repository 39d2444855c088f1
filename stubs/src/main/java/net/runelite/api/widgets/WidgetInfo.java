/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.widgets;

public enum WidgetInfo {
    INVENTORY;

    /** The inventory's packed id (group 149, child 0). */
    public int getId() {
        return 149 << 16;
    }
}
