/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;

public class ChatMessage {

    private final ChatMessageType type;
    private final String message;

    public ChatMessage(ChatMessageType type, String message) {
        this.type = type;
        this.message = message;
    }

    public ChatMessageType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
