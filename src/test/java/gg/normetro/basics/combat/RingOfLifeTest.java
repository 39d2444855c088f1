/*
 * Checks the RingOfLife plugin in the Dying world: Hitpoints 5, an ectophial held, Varrock
 * teleport castable, and a loading state queued for tick 2. The first test checks the teleport and
 * that running plugins are stopped. The second covers the spell, the fallback from an uncastable
 * spell to the ectophial, and the fallback from a missing configured item to a worn amulet.
 */
package gg.normetro.basics.combat;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import gg.normetro.basics.combat.AutoAttacker.AutoAttack;
import gg.normetro.basics.combat.RingOfLife.RingOfLife;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class RingOfLifeTest {

    private static final String ECTOPHIAL = "interact item 4251 Ectophial Empty";

    private static Launcher host(String... config) {
        Launcher host = Launcher.host().config(config);
        new CombatWorlds.Dying().accept(host.client);
        return host;
    }

    @Test
    public void teleportsWithTheItemThenStopsTheRunningPluginsAfterLoading() throws Exception {
        // teleHP 10 is above the world's 5 Hitpoints, so the first tick triggers the teleport.
        Launcher host = host("squireringoflife.teleHP=10", "squireringoflife.teleportType=ITEM",
                "squireringoflife.logOutOnTrigger=true");
        Plugin other = host.start(AutoAttack.class);
        Plugin ring = host.start(RingOfLife.class);
        host.tick();
        until(() -> count(host.client, ECTOPHIAL) == 1);
        host.tick();
        // The second tick reaches the loading state queued for tick 2, after which both plugins
        // must be disabled, including the AutoAttack that did not trigger.
        until(() -> !host.pluginManager.isPluginEnabled(ring) && !host.pluginManager.isPluginEnabled(other));
    }

    @Test
    public void castsTheSpellWhenCastableElseUsesATeleportItem() throws Exception {
        Launcher spell = host("squireringoflife.teleportType=SPELL", "squireringoflife.teleportSpell=VARROCK");
        spell.start(RingOfLife.class);
        spell.tick();
        spell.stop();
        // Exactly one action is recorded: the cast of the configured spell.
        assertEquals("[cast VARROCK_TELEPORT]", spell.client.actions.toString());

        // With castableSpells emptied, the SPELL setting falls back to the ectophial in the
        // inventory.
        Launcher uncastable = host("squireringoflife.teleportType=SPELL");
        uncastable.client.castableSpells.clear();
        uncastable.start(RingOfLife.class);
        uncastable.tick();
        uncastable.stop();
        assertEquals("[" + ECTOPHIAL + "]", uncastable.client.actions.toString());

        // The configured seed pod is not held and the inventory is empty, yet a worn glory amulet
        // is still used for the teleport.
        Launcher missing = host("squireringoflife.teleportType=ITEM", "squireringoflife.teleportItem=ROYAL_SEED_POD");
        missing.client.inventory.clear();
        Item glory = new Item(1712, "Amulet of glory(4)", 1);
        glory.slot = EquipmentInventorySlot.AMULET;
        missing.client.equipment.add(glory);
        missing.start(RingOfLife.class);
        missing.tick();
        missing.stop();
        assertEquals("[interact item 1712 Amulet of glory(4) Edgeville]", missing.client.actions.toString());
        assertFalse(missing.client.actions.contains(ECTOPHIAL));
    }
}
