/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public enum DialogOption {
    CHAT_OPTION_ONE, CHAT_OPTION_TWO, CHAT_OPTION_THREE, CHAT_OPTION_FOUR, CHAT_OPTION_FIVE, NPC_CONTINUE, PLAIN_CONTINUE, PLAYER_CONTINUE
}
