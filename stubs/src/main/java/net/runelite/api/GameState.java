/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public enum GameState {
    /**
     * There are no state codes here, unlike RuneLite's getState.
     */
    UNKNOWN, STARTING, LOGIN_SCREEN, LOGIN_SCREEN_AUTHENTICATOR, LOGGING_IN, LOADING, LOGGED_IN, CONNECTION_LOST, HOPPING
}
