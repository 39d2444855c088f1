/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItems {

    /** The first ground item on the given tile whose id is one of the given ids, or null. */
    public static TileItem getFirstAt(WorldPoint point, int... ids) {
        return Static.getClient().tileItems.stream()
                .filter(i -> point.equals(i.getWorldLocation()) && Arrays.stream(ids).anyMatch(id -> id == i.getId()))
                .findFirst()
                .orElse(null);
    }
}
