/*
 * A luring scenario. The two F5 presses go straight into the client's event map. The NPC's
 * arrival, its tagging and the walk destination are ScriptedWorld steps that share the npc field.
 */
package gg.normetro.basics.worlds;

import java.awt.event.KeyEvent;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

/**
 * On the lure spot's start point (3000,3000) with the tagging weapon 800 worn and weapon 4151 held.
 * F5 is pressed (tick 2); NPC 1234 comes at (3005,3000) (3); it is tagged (5); the client walks to the
 * end point (7); F5 again (9).
 */
public class LureWorld extends ScriptedWorld {

    /**
     * Config value for the lurer. Its points 3000,3000 and 3010,3000 match the start tile and the
     * destination set at tick 7.
     */
    public static final String SPOT = "squirelurer.luring=1234;2995,2995,20,10;3000,3000;3010,3000;0";

    /**
     * Written by the tick 3 step and read by the tick 5 step, so both steps must run on the same
     * instance and in that order.
     */
    private NPC npc;

    public LureWorld() {
        at(3, c -> npc = npcComes(c));
        at(5, c -> npc.interacting = c.localPlayer);
        at(7, c -> c.destination = new WorldPoint(3010, 3000, 0));
    }

    @Override
    public void accept(Client c) {
        // The presses are registered before super.accept calls fill to set up the player and
        // items.
        c.events.put(2, List.of(press(KeyEvent.VK_F5)));
        c.events.put(9, List.of(press(KeyEvent.VK_F5)));
        super.accept(c);
    }

    @Override
    public void fill(Client c) {
        c.localPlayer = new Player("Me", new WorldPoint(3000, 3000, 0));
        c.players.add(c.localPlayer);
        c.runEnergy = 50;
        Item axe = new Item(800, "Bronze thrownaxe", 100);
        axe.slot = EquipmentInventorySlot.WEAPON;
        c.equipment.add(axe);
        c.inventory.add(new Item(4151, "Abyssal whip", 1));
    }

    public static NPC npcComes(Client c) {
        return spawn(c, new NPC(1234, "Target", new WorldPoint(3005, 3000, 0)));
    }
}
