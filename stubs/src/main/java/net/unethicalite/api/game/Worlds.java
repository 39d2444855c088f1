/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds {
    public static World getCurrentWorld() {
        return Static.getClient().world;
    }

    /** A random world of the stand-in's list that passes the filter, or null. */
    public static World getRandom(Predicate<World> filter) {
        List<World> worlds = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
        return worlds.isEmpty() ? null : worlds.get(new Random().nextInt(worlds.size()));
    }

    public static void hopTo(World world) {
        Static.getClient().act("hop " + (world == null ? "null" : world.getId()));
    }
}
