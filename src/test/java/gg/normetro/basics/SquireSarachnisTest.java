/*
 * Runs SquireSarachnis in SarachnisWorld under different configs and compares the prayer and
 * special-attack clicks it logs. The run helper starts the plugin and advances one tick at a time.
 * It stops at the wanted number of actions or at tick 20, then stops the plugin and returns the
 * client for assertions.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.sarachnis.SquireSarachnis;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireSarachnisTest {

    /**
     * Exact action strings: 541,x are the prayer widgets named by these constants, and 160,35 is
     * the orb widget SarachnisWorld registers.
     */
    static final String MELEE = "widget click 541,6 first";
    static final String MISSILES = "widget click 541,5 first";
    static final String PIETY = "widget click 541,7 first";
    static final String ULTIMATE_STRENGTH = "widget click 541,2 first";
    static final String INCREDIBLE_REFLEXES = "widget click 541,8 first";
    static final String SPEC_ORB = "widget click 160,35";

    private static Client run(SarachnisWorld world, int actions, String... config) throws Exception {
        Launcher host = Launcher.host().config(config);
        world.accept(host.client);
        host.start(SquireSarachnis.class);
        // The tick-20 cap ends the loop even if the plugin never logs enough actions, so the test
        // fails its assertion instead of hanging.
        while (host.client.actions.size() < actions && host.client.tickCount < 20) {
            world.runTo(host, host.client.tickCount + 1);
        }
        host.stop();
        return host.client;
    }

    @Test
    public void flicksTheConfiguredPrayersAndClicksTheSpecOrbWithTheSpecWeaponHeld() throws Exception {
        // The spec weapon entry is 11804:50:true. With the godsword held and varp 300 at 1000, the
        // orb click follows the melee protection and Piety.
        Client client = run(new SarachnisWorld(), 3, "squiresarachnis.specWeapon=11804:50:true");
        assertEquals(List.of(MELEE, PIETY, SPEC_ORB), client.actions.subList(0, 3));
    }

    @Test
    public void flicksRangedProtectionFromAfarAndBothMeleePrayersWithoutPiety() throws Exception {
        SarachnisWorld world = new SarachnisWorld();
        // Ten tiles east of the player, Sarachnis is far enough away that the missile protection
        // is flicked instead of melee.
        world.sarachnis.worldLocation = new WorldPoint(1850, 9900, 0);
        Client client = run(world, 3, "squiresarachnis.flickPiety=false");
        assertEquals(List.of(MISSILES, ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES), client.actions.subList(0, 3));
    }

    @Test
    public void wieldsTheSpecWeaponAtTheEnergyThresholdAndTheSavedOneBelowIt() throws Exception {
        SarachnisWorld world = new SarachnisWorld();
        Launcher host = Launcher.host().config("squiresarachnis.specWeapon=11804:50:false");
        world.accept(host.client);
        Item whip = new Item(4151, "Abyssal whip", 1);
        whip.slot = EquipmentInventorySlot.WEAPON;
        // Takes the godsword out of the weapon slot into the inventory, clears its slot and wears
        // a whip instead.
        Item godsword = host.client.equipment.remove(0);
        godsword.slot = null;
        host.client.equipment.add(whip);
        host.client.inventory.add(godsword);
        host.start(SquireSarachnis.class);
        world.runTo(host, 3);
        until(() -> count(host.client, "interact item 11804 Bandos godsword") >= 1);

        // Swaps the two back, then lowers varp 300 to 400, below the configured 50, so the plugin
        // must wield the whip again.
        host.client.inventory.set(0, whip);
        host.client.equipment.set(0, godsword);
        godsword.slot = whip.slot;
        host.client.varps.put(300, 400);
        world.runTo(host, 6);
        until(() -> count(host.client, "interact item 4151 Abyssal whip") >= 1);
        host.stop();
    }
}
