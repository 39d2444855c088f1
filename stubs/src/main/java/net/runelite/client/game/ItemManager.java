/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.game;

import net.runelite.http.api.item.ItemStats;

public class ItemManager {

    /** The stand-in knows no item stats. */
    public ItemStats getItemStats(int itemId, boolean allowNote) {
        return null;
    }
}
