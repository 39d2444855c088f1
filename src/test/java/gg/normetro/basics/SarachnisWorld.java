/*
 * Builds a one-boss fixture where the local player stands one tile west of Sarachnis, interacts
 * with it and wears a godsword. The prayer widgets and one extra widget are registered. act leaves
 * every tick unchanged, so tests alter the state themselves.
 */
package gg.normetro.basics;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.standin.Launcher;

/**
 * Sarachnis' lair: the player fights Sarachnis from the next tile, holds a Bandos godsword (11804) with full
 * special attack energy, and has prayer points, the prayer book and the special attack orb (160,35).
 */
public class SarachnisWorld extends TickWorld {

    /**
     * Public so a test can move Sarachnis before accept adds this same instance, as the ranged
     * test does with 1850,9900.
     */
    public final NPC sarachnis = new NPC(8713, "Sarachnis", new WorldPoint(1841, 9900, 0));

    @Override
    public void accept(Client client) {
        Player player = new Player("Squire", new WorldPoint(1840, 9900, 0));
        player.interacting = sarachnis;
        client.localPlayer = player;
        client.npcs.add(sarachnis);
        client.realLevels.put(Skill.HITPOINTS, 99);
        client.boostedLevels.put(Skill.HITPOINTS, 99);
        client.boostedLevels.put(Skill.PRAYER, 50);
        Item godsword = new Item(11804, "Bandos godsword", 1);
        godsword.slot = EquipmentInventorySlot.WEAPON;
        client.equipment.add(godsword);
        // The threshold test later lowers varp 300 to 400, to fall below its configured energy of
        // 50.
        client.varps.put(300, 1000);
        DagannothKingsWorld.prayerBook(client);
        // Widget keys pack the group into the high 16 bits and the child into the low bits, so 160
        // << 16 | 35 is 10485795.
        client.widgets.put(160 << 16 | 35, new Widget(160, 35));
    }

    @Override
    public void act(Launcher host, int tick) {
    }
}
