/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.entities;

import java.util.List;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players {

    public static Player getLocal() {
        return Static.getClient().getLocalPlayer();
    }

    public static List<Player> getAll() {
        return Static.getClient().players;
    }
}
