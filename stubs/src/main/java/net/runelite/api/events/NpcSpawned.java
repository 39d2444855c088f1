/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

public class NpcSpawned {
    private final net.runelite.api.NPC npc;

    public NpcSpawned(net.runelite.api.NPC npc) {
        this.npc = npc;
    }

    public net.runelite.api.NPC getNpc() {
        return npc;
    }
}
