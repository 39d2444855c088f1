/*
 * Starts InventoryAssistant with drop ids 1511 and 1521 and amount 5 configured. It checks that
 * dropping begins only when the inventory is full. It also checks that the static
 * InteractionManager.helper flag is on while the plugin runs and off after stop.
 */
package gg.normetro.basics.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.standin.Launcher;
import net.unethicalite.client.managers.interaction.InteractionManager;

import org.junit.Test;

public class InventoryAssistantTest {

    /** An inventory full of logs (1511). */
    public static class World implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            for (int i = 0; i < 28; i++) {
                client.inventory.add(new Item(1511, "Logs", 1));
            }
        }
    }

    @Test
    public void startSwitchesTheHelperOnAndAFullInventoryStartsDropping() throws Exception {
        Launcher host = Launcher.host().config("squireinventory.itemsToDrop=1511,1521", "squireinventory.amountToDrop=5");
        new World().accept(host.client);
        // Removing one log leaves 27 entries, so the first tick is below full and must not start
        // dropping.
        host.client.inventory.remove(0);
        InventoryAssistant assistant = (InventoryAssistant) host.start(InventoryAssistant.class);
        // Starting turns on the static helper flag, which is shared across the whole JVM, so stop
        // must turn it off again.
        assertTrue(InteractionManager.helper);

        host.tick();
        assertFalse(assistant.getDropping());
        // The 28th log fills the inventory, and the next tick sets the dropping flag.
        host.client.inventory.add(new Item(1511, "Logs", 1));
        host.tick();
        assertTrue(assistant.getDropping());
        host.stop();

        assertFalse(InteractionManager.helper);
        // splitting the configured ids on the hidden separator throws before any item is dropped
        assertEquals(List.of(), host.client.actions);
    }
}
