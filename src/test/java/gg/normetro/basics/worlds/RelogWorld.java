/*
 * A relog scenario. fill puts the player on members world 301, and the world list holds it with
 * 302 and 308. The steps spawn and remove Bob and move the game state through state, which also
 * posts the change.
 */
package gg.normetro.basics.worlds;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;

/** Logged in on members world 301; Bob comes (tick 3), leaves (5) and comes back (6); the connection drops (8) and the login ends (10); Bob again (11). */
public class RelogWorld extends ScriptedWorld {

    public RelogWorld() {
        at(3, RelogWorld::bobComes);
        // Bob is removed from the list without any despawn event being posted.
        at(5, c -> c.players.removeIf(p -> "Bob".equals(p.getName())));
        at(6, RelogWorld::bobComes);
        at(8, c -> state(c, GameState.LOGIN_SCREEN));
        at(10, c -> state(c, GameState.LOGGED_IN));
        at(11, RelogWorld::bobComes);
    }

    @Override
    public void fill(Client c) {
        c.localPlayer = new Player("Me", new WorldPoint(3200, 3200, 0));
        c.players.add(c.localPlayer);
        c.world = new World(301, WorldType.MEMBERS);
        c.worlds.add(c.world);
        c.worlds.add(new World(302, WorldType.MEMBERS));
        c.worlds.add(new World(308));
    }

    public static void bobComes(Client c) {
        spawn(c, new Player("Bob", new WorldPoint(3202, 3200, 0)));
    }

    public static void state(Client c, GameState state) {
        // The field is set before the event is posted, so listeners that read the client see the
        // new state.
        c.gameState = state;
        c.getCallbacks().post(new GameStateChanged(state));
    }
}
