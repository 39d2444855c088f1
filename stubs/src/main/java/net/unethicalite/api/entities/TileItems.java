/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    /** The ground item nearest the local player with one of the given ids. */
    public static TileItem getNearest(int... ids) {
        Player local = Players.getLocal();
        return Static.getClient().tileItems.stream()
                .filter(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()))
                .min(Comparator.comparingInt(i -> local == null ? 0 : local.distanceTo(i.getWorldLocation())))
                .orElse(null);
    }
}
