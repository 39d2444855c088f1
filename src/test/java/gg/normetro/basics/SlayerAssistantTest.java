/*
 * Checks SlayerAssistant against SlayerWorld. It must equip the bracelet only once, staying put
 * after the gloves slot fills. It must also disable itself on a chat message without taking any
 * action. Each test fills the world before starting the plugin and then reads the action log the
 * client keeps.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import gg.normetro.basics.combat.SlayerAssistant.SlayerAssistant;
import gg.normetro.basics.worlds.SlayerWorld;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SlayerAssistantTest {

    private static Launcher start() throws Exception {
        Launcher host = Launcher.host();
        new SlayerWorld().fill(host.client);
        host.start(SlayerAssistant.class);
        return host;
    }

    @Test
    public void putsOnTheBraceletOnlyWhileTheGlovesSlotIsEmpty() throws Exception {
        Launcher host = start();
        host.tick();
        // Waits for exactly one equip action. The bracelet is then put in the gloves slot, so
        // later ticks see it worn.
        until(() -> count(host.client, "interact item 21183 Bracelet of slaughter") == 1);
        Item worn = new Item(21183, "Bracelet of slaughter", 1);
        worn.slot = EquipmentInventorySlot.GLOVES;
        host.client.equipment.add(worn);
        cycle(host);
        host.stop();
        // After another cycle the log still holds a single action, so the plugin did not equip
        // again while the gloves slot was taken.
        assertEquals(1, host.client.actions.size());
    }

    @Test
    public void stopsItselfOnAChatMessage() throws Exception {
        Launcher host = start();
        SlayerWorld.chat(host.client);
        // The plugin must already be disabled once the chat is delivered, before any tick runs.
        assertFalse(host.pluginManager.isPluginEnabled(host.plugin));
        cycle(host);
        assertEquals(0, host.client.actions.size());
    }
}
