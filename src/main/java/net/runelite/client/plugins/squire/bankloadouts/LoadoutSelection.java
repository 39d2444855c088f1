/*
 * Parses the setting text once in the constructor into a BankLoadout, or into null when no entry
 * is given.
 */
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A config setting that selects a bank loadout, written as "itemId:amount,itemId:amount"; empty selects none.
 */
public class LoadoutSelection {

    private final BankLoadout loadout;

    public LoadoutSelection(String value) {
        Map<Integer, Integer> items = new LinkedHashMap<>();
        for (String entry : value.split(",")) {
            if (!entry.trim().isEmpty()) {
                String[] parts = entry.trim().split(":");
                // An entry without a colon means amount 1, e.g. "1783:14,1781" gives 1783 to 14
                // and 1781 to 1; a repeated id keeps the later amount at its first position.
                items.put(Integer.parseInt(parts[0].trim()), parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 1);
            }
        }
        loadout = items.isEmpty() ? null : new BankLoadout(items);
    }

    public boolean isSelected() {
        return loadout != null;
    }

    public <T> T selected(Class<T> type) {
        return type.cast(loadout);
    }
}
