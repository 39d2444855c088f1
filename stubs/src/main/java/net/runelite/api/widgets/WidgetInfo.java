/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.widgets;

public enum WidgetInfo {
    INVENTORY(149, 0),
    PRAYER_PROTECT_ITEM(541, 1),
    PRAYER_ULTIMATE_STRENGTH(541, 2),
    PRAYER_MYSTIC_MIGHT(541, 3),
    PRAYER_PROTECT_FROM_MAGIC(541, 4),
    PRAYER_PROTECT_FROM_MISSILES(541, 5),
    PRAYER_PROTECT_FROM_MELEE(541, 6),
    PRAYER_PIETY(541, 7),
    PRAYER_INCREDIBLE_REFLEXES(541, 8),
    /** The stand-in's spell book: group 218, one child a spell. */
    SPELL_TELEKINETIC_GRAB(218, 24);

    private final int groupId;
    private final int childId;

    WidgetInfo(int groupId, int childId) {
        this.groupId = groupId;
        this.childId = childId;
    }

    /** The packed id (group << 16 | child). */
    public int getId() {
        return groupId << 16 | childId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getChildId() {
        return childId;
    }
}
