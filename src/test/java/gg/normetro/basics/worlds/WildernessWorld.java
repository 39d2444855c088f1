/*
 * A wilderness scenario on ScriptedWorld. fill puts the player at combat level 60 with five
 * teleport tabs and sets varbit 5963 to 1. A tick 3 step spawns a level 65 player 4 tiles away in
 * x.
 */
package gg.normetro.basics.worlds;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

/** In the wilderness at level 11 with a teleport tab held; a player of the same combat level comes (tick 3). */
public class WildernessWorld extends ScriptedWorld {

    public WildernessWorld() {
        at(3, WildernessWorld::pkerComes);
    }

    @Override
    public void fill(Client c) {
        c.localPlayer = new Player("Me", new WorldPoint(3100, 3600, 0));
        c.localPlayer.combatLevel = 60;
        c.players.add(c.localPlayer);
        c.varbits.put(5963, 1);
        c.inventory.add(new Item(8007, "Varrock teleport", 5));
    }

    public static Player pkerComes(Client c) {
        Player pker = new Player("Pker", new WorldPoint(3104, 3600, 0));
        pker.combatLevel = 65;
        // Returns the spawned player so a caller can keep hold of it.
        return spawn(c, pker);
    }
}
