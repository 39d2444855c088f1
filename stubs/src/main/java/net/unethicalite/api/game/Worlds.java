/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds {

    public static World getCurrentWorld() {
        return Static.getClient().world;
    }

    /** A random world of the world list that passes the filter; null if none does. */
    public static World getRandom(Predicate<World> filter) {
        List<World> matching = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
        return matching.isEmpty() ? null : matching.get(ThreadLocalRandom.current().nextInt(matching.size()));
    }

    /** Hops: the given world becomes the current one. */
    public static void hopTo(World world) {
        Static.getClient().act("hop " + world.getId());
        Static.getClient().world = world;
    }
}
