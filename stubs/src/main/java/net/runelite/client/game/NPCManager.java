/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.game;

import net.unethicalite.client.Static;

public class NPCManager {

    /** The NPC's base hitpoints, or null when unknown. */
    public Integer getHealth(int npcId) {
        return Static.getClient().npcHealth.get(npcId);
    }
}
