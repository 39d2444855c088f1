/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;

public class ChatMessage {

    public ChatMessageType type;
    public String name;
    public String message;

    public ChatMessage(ChatMessageType type, String name, String message) {
        this.type = type;
        this.name = name;
        this.message = message;
    }

    public ChatMessageType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
