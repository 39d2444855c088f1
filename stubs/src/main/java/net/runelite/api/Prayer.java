/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public enum Prayer {
    PROTECT_ITEM, ULTIMATE_STRENGTH, MYSTIC_MIGHT, PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE, PIETY,
    INCREDIBLE_REFLEXES;

    public net.runelite.api.widgets.WidgetInfo getWidgetInfo() {
        return net.runelite.api.widgets.WidgetInfo.valueOf("PRAYER_" + name());
    }
}
