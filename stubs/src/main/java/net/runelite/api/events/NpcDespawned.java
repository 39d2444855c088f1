/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.NPC;

public class NpcDespawned {

    private final NPC npc;

    public NpcDespawned(NPC npc) {
        this.npc = npc;
    }

    public NPC getNpc() {
        return npc;
    }
}
