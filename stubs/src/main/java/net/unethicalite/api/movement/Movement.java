/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {

    public static void walkTo(WorldPoint point) {
        Static.getClient().act("walk " + point);
    }

    /** Whether a new walk is due: the local player stands still. */
    public static boolean shouldWalk() {
        return Static.getClient().getLocalPlayer() == null || !Static.getClient().getLocalPlayer().isMoving();
    }
}
