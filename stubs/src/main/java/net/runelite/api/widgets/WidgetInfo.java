/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.widgets;

public enum WidgetInfo {
    INVENTORY,
    /** The stand-in's spell book: group 218, one child a spell. */
    SPELL_TELEKINETIC_GRAB(218, 24);

    private final int groupId;
    private final int childId;

    /** The inventory (group 149, child 0). */
    WidgetInfo() {
        this(149, 0);
    }

    WidgetInfo(int groupId, int childId) {
        this.groupId = groupId;
        this.childId = childId;
    }

    /** The packed id (group << 16 | child). */
    public int getId() {
        return groupId << 16 | childId;
    }
}
