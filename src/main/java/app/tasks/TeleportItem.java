/*
 * Lists teleport items with every charge id, the action that teleports and whether the item must
 * be worn. The accessors are shared by the auto-attacker and ring-of-life configs.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A teleport item: the ids of all its charges, the action that teleports with it and whether it is worn
 * to be used.
 */
@Getter
@AllArgsConstructor
public enum TeleportItem {
    ECTOPHIAL(new int[]{4251}, "Empty", false),
    ROYAL_SEED_POD(new int[]{19564}, "Commune", false),
    /**
     * Holding any one of these ids counts as holding the item, whatever charge it has.
     */
    AMULET_OF_GLORY(new int[]{1712, 1710, 1708, 1706, 11978, 11976}, "Edgeville", true),
    RING_OF_DUELING(new int[]{2552, 2554, 2556, 2558, 2560, 2562, 2564, 2566}, "Castle Wars", true);

    private final int[] itemIds;
    private final String action;
    private final boolean equippable;

    /** The item ids, under the name the Ring Of Life calls. */
    public int[] getIds() {
        // Returns the same array as getItemIds, not a copy, so changing it changes the enum's
        // data.
        return itemIds;
    }

    /** Whether it is worn to be used, under the name the Auto Attacker calls. */
    public boolean shouldEquip() {
        // Gives the same answer as isEquippable.
        return equippable;
    }
}
