/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.game;

import net.runelite.api.ItemComposition;
import net.runelite.http.api.item.ItemStats;
import net.unethicalite.client.Static;

public class ItemManager {
    /** The stand-in's composition of the item; one with no name and price 0 where none is set. */
    public ItemComposition getItemComposition(int id) {
        return Static.getClient().itemDefinitions.getOrDefault(id, new ItemComposition(null));
    }

    /** The high alchemy value: 60% of the store price. */
    public int getAlchValue(ItemComposition composition) {
        return (int) (composition.getPrice() * 0.6);
    }

    public ItemStats getItemStats(int id, boolean allowNote) {
        // allowNote is ignored here; RuneLite's ItemManager gives null for a noted item when it is
        // false.
        return Static.getClient().itemStats.get(id);
    }
}
