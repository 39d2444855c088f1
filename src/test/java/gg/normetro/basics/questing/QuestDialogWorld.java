/*
 * Puts a player named Squire in an open, continuable dialog with Hans and schedules an F6 key
 * press. The client's event map is keyed by tick, so the press is delivered with tick 4.
 */
package gg.normetro.basics.questing;

import static gg.normetro.basics.worlds.ScriptedWorld.press;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

/** A player in a dialog that can be continued; at tick 4 the user presses F6. */
public class QuestDialogWorld implements Consumer<Client> {

    @Override
    public void accept(Client client) {
        client.localPlayer = new Player("Squire", new WorldPoint(3222, 3218, 0));
        client.dialogOpen = true;
        client.dialogCanContinue = true;
        client.dialogName = "Hans";
        client.events.put(4, List.of(press(KeyEvent.VK_F6)));
    }
}
