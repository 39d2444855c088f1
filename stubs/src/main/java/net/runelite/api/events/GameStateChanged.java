/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.GameState;

public class GameStateChanged {

    private final GameState gameState;

    public GameStateChanged(GameState gameState) {
        this.gameState = gameState;
    }

    public GameState getGameState() {
        return gameState;
    }
}
