/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.queries;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.NPC;

public class NPCQuery {

    private int[] ids;

    public NPCQuery idEquals(int... ids) {
        this.ids = ids;
        return this;
    }

    public List<NPC> result(Client client) {
        return client.npcs.stream().filter(n -> ids == null || Arrays.stream(ids).anyMatch(id -> id == n.getId())).collect(Collectors.toList());
    }
}
