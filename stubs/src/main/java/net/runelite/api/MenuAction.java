/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public enum MenuAction {
    /**
     * Only seven of RuneLite's actions exist here, and there is no of(int) lookup.
     */
    WIDGET_TARGET_ON_GAME_OBJECT(1),
    WIDGET_TARGET_ON_GROUND_ITEM(17),
    GAME_OBJECT_FIRST_OPTION(3),
    GAME_OBJECT_SECOND_OPTION(4),
    GAME_OBJECT_FIFTH_OPTION(1001),
    RUNELITE_HIGH_PRIORITY(999),
    CC_OP(57);

    private final int id;

    MenuAction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
