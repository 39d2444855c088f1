package gg.normetro.basics.questing;

import java.awt.Canvas;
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

    static KeyEvent press(int keyCode) {
        return new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0L, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
    }
}
