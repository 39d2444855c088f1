/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

public class ChatMessage {
    private final net.runelite.api.ChatMessageType type;
    private final String message;

    public ChatMessage(net.runelite.api.ChatMessageType type, String message) {
        this.type = type;
        this.message = message;
    }

    public net.runelite.api.ChatMessageType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
