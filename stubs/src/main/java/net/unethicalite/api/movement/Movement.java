/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {

    public static void walkTo(WorldPoint point) {
        Static.getClient().act("walk " + point);
    }

    public static void walk(WorldPoint point) {
        Static.getClient().act("walk " + point);
    }

    /** Whether to give the player a new walk: no destination is set. */
    public static boolean shouldWalk() {
        return Static.getClient().destination == null;
    }

    public static boolean walkTo(net.runelite.api.coords.WorldArea area) {
        Static.getClient().act("walk " + area);
        return true;
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().act("destination " + point);
        Static.getClient().destination = point;
    }

    /** Whether the local player is on the move. */
    public static boolean isWalking() {
        return Static.getClient().getLocalPlayer() != null && Static.getClient().getLocalPlayer().isMoving();
    }
}
