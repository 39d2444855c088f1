/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.Player;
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

    /** The matching NPC nearest the local player. */
    public static NPC getNearest(Predicate<NPC> filter) {
        Player local = Players.getLocal();
        return Static.getClient().npcs.stream()
                .filter(filter)
                .min(Comparator.comparingInt(n -> local == null ? 0 : n.distanceTo(local)))
                .orElse(null);
    }
}
