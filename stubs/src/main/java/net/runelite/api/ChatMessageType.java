/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public enum ChatMessageType {
    /**
     * Holds only three of RuneLite's message types, so values() and ordinals differ from
     * RuneLite's enum.
     */
    GAMEMESSAGE, SPAM, PUBLICCHAT
}
