/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {

    /** A flag on a tile that nothing can walk onto. */
    public static final int BLOCK_MOVEMENT_FULL = 0x200000;

    public static int getCollisionFlag(WorldPoint point) {
        return Static.getClient().collisionFlags.getOrDefault(point, 0);
    }

    public static boolean canWalk(Direction direction, int startFlag, int endFlag) {
        return (startFlag & BLOCK_MOVEMENT_FULL) == 0 && (endFlag & BLOCK_MOVEMENT_FULL) == 0;
    }

    /** Whether the target can be interacted with: its tile is not fully blocked. */
    public static boolean isInteractable(net.runelite.api.Locatable target) {
        return (getCollisionFlag(target.getWorldLocation()) & BLOCK_MOVEMENT_FULL) == 0;
    }
}
