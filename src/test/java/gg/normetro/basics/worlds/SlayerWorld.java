/*
 * A slayer scenario on ScriptedWorld. fill gives the player a bracelet of slaughter in the
 * inventory with nothing in the equipment list. A tick 4 step posts a game chat message.
 */
package gg.normetro.basics.worlds;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

/** Nothing worn in the gloves slot, a bracelet of slaughter held; a game message comes (tick 4). */
public class SlayerWorld extends ScriptedWorld {

    public SlayerWorld() {
        at(4, SlayerWorld::chat);
    }

    @Override
    public void fill(Client c) {
        c.localPlayer = new Player("Me", new WorldPoint(3200, 3200, 0));
        c.players.add(c.localPlayer);
        c.inventory.add(new Item(21183, "Bracelet of slaughter", 1));
    }

    public static void chat(Client c) {
        // Posted through the client's callbacks as a GAMEMESSAGE, the same way the spawn helpers
        // post their events.
        c.getCallbacks().post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You feel refreshed."));
    }
}
