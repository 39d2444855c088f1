/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects {

    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return Static.getClient().objects.stream().filter(filter).collect(Collectors.toList());
    }

    public static TileObject getNearest(WorldPoint to, String... names) {
        return getAll(o -> Arrays.asList(names).contains(o.getName())).stream()
                .min(Comparator.comparingInt(o -> o.getWorldLocation().distanceTo(to)))
                .orElse(null);
    }

    public static TileObject getNearest(int... ids) {
        Player local = Players.getLocal();
        return getAll(o -> Arrays.stream(ids).anyMatch(id -> id == o.getId())).stream()
                .min(Comparator.comparingInt(o -> local == null ? 0 : o.distanceTo(local)))
                .orElse(null);
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        Player local = Players.getLocal();
        return getAll(filter).stream()
                .min(Comparator.comparingInt(o -> local == null ? 0 : o.distanceTo(local)))
                .orElse(null);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(o -> Arrays.asList(names).contains(o.getName()));
    }

    public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter) {
        return getAll(filter).stream()
                .min(Comparator.comparingInt(o -> o.getWorldLocation().distanceTo(to)))
                .orElse(null);
    }

    /** The first object with one of the ids within the radius (in tiles, either way) of the point. */
    public static TileObject getFirstSurrounding(WorldPoint point, int radius, int... ids) {
        return getAll(o -> Arrays.stream(ids).anyMatch(id -> id == o.getId())
                && o.getWorldLocation().distanceTo(point) <= radius).stream().findFirst().orElse(null);
    }
}
