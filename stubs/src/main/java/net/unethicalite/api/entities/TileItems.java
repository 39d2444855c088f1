/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {

    public static TileItem getNearest(int... ids) {
        return getNearest(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }

    public static TileItem getNearest(String... names) {
        return getNearest(i -> Arrays.asList(names).contains(i.getName()));
    }

    public static TileItem getNearest(Predicate<TileItem> filter) {
        Player local = Players.getLocal();
        return Static.getClient().tileItems.stream().filter(filter)
                .min(Comparator.comparingInt(i -> local == null ? 0 : i.distanceTo(local)))
                .orElse(null);
    }

    /** The first ground item on the given tile whose id is one of the given ids, or null. */
    public static TileItem getFirstAt(net.runelite.api.coords.WorldPoint point, int... ids) {
        return Static.getClient().tileItems.stream()
                .filter(i -> point.equals(i.getWorldLocation()) && Arrays.stream(ids).anyMatch(id -> id == i.getId()))
                .findFirst()
                .orElse(null);
    }
}
