/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement.pathfinder;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Walker {

    /** The local player's path to the point. */
    public static List<WorldPoint> buildPath(WorldPoint destination) {
        return Static.getClient().getLocalPlayer().getWorldLocation().pathTo(Static.getClient(), destination);
    }
}
