/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.runelite.api.GameState;
import net.unethicalite.client.Static;

public class Game {

    public static GameState getState() {
        return Static.getClient().getGameState();
    }

    public static boolean isInCutscene() {
        return Static.getClient().inCutscene;
    }

    public static void logout() {
        Static.getClient().act("logout");
    }
}
