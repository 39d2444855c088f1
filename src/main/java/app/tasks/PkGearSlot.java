/*
 * Lists the anti-PK escape items in the order they are tried: first the worn amulet, then teleport
 * tablets from the inventory.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The protection items the anti-PK assistant tries, in order: worn or held, the action that teleports
 * away, the highest wilderness level where it still works and the item ids (charged variants).
 */
@Getter
@AllArgsConstructor
public enum PkGearSlot {
    /**
     * The amulet still works up to wilderness level 30, the tablets only up to 20, so deeper in
     * the wilderness only the amulet applies.
     */
    AMULET(true, 30, "Edgeville", new int[]{1712, 1710, 1708, 1706, 11976, 11978}),
    TELEPORT_TAB(false, 20, "Break", new int[]{8007, 8008, 8009, 8010});

    private final boolean equipped;
    private final int maxWildernessLevel;
    private final String action;
    /**
     * Any one of these ids counts as the item; each id is a different charge state.
     */
    private final int[] item;
}
