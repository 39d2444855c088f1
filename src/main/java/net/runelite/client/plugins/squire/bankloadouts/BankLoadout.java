/*
 * Keeps an ordered, unmodifiable copy of the item map, so later changes to the caller's map do not
 * reach it, and checks it against the inventory on demand.
 */
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.unethicalite.api.items.Inventory;

/**
 * The items a trip needs in the inventory: item id to amount.
 */
public class BankLoadout {

    private final Map<Integer, Integer> items;

    public BankLoadout(Map<Integer, Integer> items) {
        this.items = Collections.unmodifiableMap(new LinkedHashMap<>(items));
    }

    public Map<Integer, Integer> getItems() {
        return items;
    }

    /** True while the inventory lacks any of the loadout's items. */
    public boolean needsToBank() {
        // Counts are read fresh on each call; an empty map never needs banking.
        return items.entrySet().stream().anyMatch(e -> Inventory.getCount(e.getKey()) < e.getValue());
    }
}
