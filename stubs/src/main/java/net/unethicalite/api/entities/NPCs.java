/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.query.entities.NPCQuery;
import net.unethicalite.client.Static;

public class NPCs {

    /** The NPC nearest the local player whose name is one of the given names. */
    public static NPC getNearest(String... names) {
        Player local = Players.getLocal();
        return Static.getClient().npcs.stream()
                .filter(n -> Arrays.asList(names).contains(n.getName()))
                .min(Comparator.comparingInt(n -> local == null ? 0 : n.distanceTo(local)))
                .orElse(null);
    }

    public static List<NPC> getAll(Predicate<NPC> filter) {
        return Static.getClient().npcs.stream().filter(filter).collect(Collectors.toList());
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        Player local = Players.getLocal();
        return Static.getClient().npcs.stream().filter(filter)
                .min(Comparator.comparingInt(n -> local == null ? 0 : n.distanceTo(local)))
                .orElse(null);
    }

    /** The NPC nearest the local player whose id is one of the given ids. */
    public static NPC getNearest(int... ids) {
        return getNearest(n -> Arrays.stream(ids).anyMatch(id -> id == n.getId()));
    }

    public static NPCQuery query() {
        return new NPCQuery();
    }
}
