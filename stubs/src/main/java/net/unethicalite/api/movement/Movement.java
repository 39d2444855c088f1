/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement {

    public static boolean walkTo(WorldPoint point) {
        Static.getClient().act("walk " + point);
        return true;
    }

    public static boolean walkTo(BankLocation location) {
        Static.getClient().act("walk " + location);
        return true;
    }

    /** Whether a new walk step is due: the local player is standing still. */
    public static boolean shouldWalk() {
        Player local = Static.getClient().getLocalPlayer();
        return local == null || !local.isMoving();
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().destination = point;
        Static.getClient().act("destination " + point);
    }

    /** Run is on while varp 173 is 1. */
    public static boolean isRunEnabled() {
        return Static.getClient().varps.getOrDefault(173, 0) == 1;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        Static.getClient().varps.put(173, isRunEnabled() ? 0 : 1);
        Static.getClient().act("toggle run");
    }
}
