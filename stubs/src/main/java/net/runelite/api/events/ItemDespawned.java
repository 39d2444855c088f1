/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.TileItem;

public class ItemDespawned {
    private final TileItem item;

    public ItemDespawned(TileItem item) {
        this.item = item;
    }

    public TileItem getItem() {
        return item;
    }
}
