/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.Player;

public class PlayerDespawned {

    private final Player player;

    public PlayerDespawned(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
