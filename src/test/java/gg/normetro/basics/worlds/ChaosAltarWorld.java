/*
 * A chaos altar scenario built on ScriptedWorld. The constructor registers dialog, player-arrival
 * and login-screen steps by tick. fill places the player at combat level 60 with run energy 50.
 */
package gg.normetro.basics.worlds;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

/** At the chaos altar (wilderness level 38), run off; a dialog is open from tick 2 to 4; a player comes (5); the login screen shows (8). */
public class ChaosAltarWorld extends ScriptedWorld {

    public ChaosAltarWorld() {
        at(2, c -> c.dialogOpen = true);
        at(4, c -> c.dialogOpen = false);
        at(5, ChaosAltarWorld::pkerComes);
        at(8, c -> RelogWorld.state(c, GameState.LOGIN_SCREEN));
    }

    @Override
    public void fill(Client c) {
        c.localPlayer = new Player("Me", new WorldPoint(2947, 3820, 0));
        c.localPlayer.combatLevel = 60;
        // The local player is also put in the players list, as the other worlds do.
        c.players.add(c.localPlayer);
        c.runEnergy = 50;
    }

    public static void pkerComes(Client c) {
        Player pker = new Player("Pker", new WorldPoint(2950, 3822, 0));
        pker.combatLevel = 70;
        // spawn adds the player and posts PlayerSpawned, so plugins hear of the arrival as they
        // would in game.
        spawn(c, pker);
    }
}
