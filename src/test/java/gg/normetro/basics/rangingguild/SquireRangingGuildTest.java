/*
 * Tests the ranging guild plugin on small world setups. World places the player at the range with
 * ten bronze arrows in the inventory and a target nearby. ScriptedWorld and DialogWorld add
 * tick-keyed inventory events and an open dialog on top of it. The single test moves the plugin
 * through its phases by flipping the dialog flag and posting inventory events itself. It then
 * checks the action log for a dialog sequence, a walk, an arrow interaction and a target
 * interaction.
 */
package gg.normetro.basics.rangingguild;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static net.unethicalite.api.events.InventoryChanged.ChangeType.ITEM_ADDED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.client.managers.interaction.InteractionManager;

import org.junit.Test;

public class SquireRangingGuildTest {

    /** Bronze arrows (882) held, not worn; a target (11663) near; the guild's NPC (6070) not near. */
    public static class World implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            WorldPoint range = new WorldPoint(2673, 3418, 0);
            client.localPlayer = new Player("Me", range);
            client.inventory.add(new Item(882, "Bronze arrow", 10));
            // dx(8) adds 8 to x, giving 2681,3418,0, the position the test expects in the target
            // interaction string.
            client.objects.add(new TileObject(11663, "Target", range.dx(8)));
        }
    }

    /** The inventory changes to arrows at tick 3 and to 1464 at tick 7. */
    public static class ScriptedWorld extends World {
        @Override
        public void accept(Client client) {
            super.accept(client);
            client.events.put(3, List.of(new InventoryChanged(ITEM_ADDED, 882)));
            client.events.put(7, List.of(new InventoryChanged(ITEM_ADDED, 1464)));
        }
    }

    /** As scripted, with a dialog open. */
    public static class DialogWorld extends ScriptedWorld {
        @Override
        public void accept(Client client) {
            super.accept(client);
            client.dialogOpen = true;
        }
    }

    @Test
    public void talksOrWalksUntilArrowsComeThenShootsUntilTheRoundEnds() throws Exception {
        Launcher host = Launcher.host();
        new World().accept(host.client);
        host.client.dialogOpen = true;
        host.start(SquireRangingGuild.class);
        // The interaction manager's static helper flag is expected to be set while the plugin runs
        // and cleared again by stop.
        assertTrue(InteractionManager.helper);
        host.tick();
        // With a dialog open and no arrows added yet, this continue and option sequence is
        // expected exactly once.
        until(() -> count(host.client, "dialog NPC_CONTINUE,CHAT_OPTION_ONE,PLAYER_CONTINUE,NPC_CONTINUE") == 1);

        host.client.dialogOpen = false;
        host.tick();
        // Once the dialog closes, the plugin is expected to walk to 2670,3418,0, which is 3 less
        // in x than the player's tile.
        until(() -> count(host.client, "walk 2670,3418,0") == 1);

        host.eventBus.post(new InventoryChanged(ITEM_ADDED, 882));
        host.tick();
        // Two ticks after the arrows event, both the target interaction and one arrow item
        // interaction are expected.
        host.tick();
        until(() -> count(host.client, "interact object 11663 Target 2681,3418,0 null") == 1);
        assertEquals(1, count(host.client, "interact item 882 Bronze arrow "));

        // Item 1464 arriving with a dialog open is expected to bring one more NPC continue. The
        // earlier sequence starts with the same text, so the count reaching 2 means one new
        // continue.
        host.eventBus.post(new InventoryChanged(ITEM_ADDED, 1464));
        host.client.dialogOpen = true;
        host.tick();
        until(() -> count(host.client, "dialog NPC_CONTINUE") == 2);
        host.stop();
        assertFalse(InteractionManager.helper);
    }
}
