/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

public class GameStateChanged {
    private final net.runelite.api.GameState gameState;

    public GameStateChanged(net.runelite.api.GameState gameState) {
        this.gameState = gameState;
    }

    public net.runelite.api.GameState getGameState() {
        return gameState;
    }
}
