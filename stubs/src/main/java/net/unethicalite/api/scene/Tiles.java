/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.scene;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Tile;
import net.unethicalite.client.Static;

public class Tiles {

    public static List<Tile> getAll(Predicate<Tile> filter) {
        return Static.getClient().tiles.stream().filter(filter).collect(Collectors.toList());
    }
}
