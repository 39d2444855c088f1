/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.query.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;

/** A filter over the world's NPCs, narrowed by each call. */
public class NPCQuery {

    private Predicate<NPC> filter = n -> true;

    public NPCQuery locations(WorldPoint... points) {
        filter = filter.and(n -> Arrays.asList(points).contains(n.getWorldLocation()));
        return this;
    }

    public NPCQuery targeting(Actor target) {
        filter = filter.and(n -> n.getInteracting() == target);
        return this;
    }

    public Results results() {
        return new Results(NPCs.getAll(filter));
    }

    public static class Results {

        private final List<NPC> npcs;

        Results(List<NPC> npcs) {
            this.npcs = npcs;
        }

        /** The NPC nearest the local player. */
        public NPC nearest() {
            return NPCs.getNearest(npcs::contains);
        }
    }
}
