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

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        Static.getClient().runEnabled = !Static.getClient().runEnabled;
        Static.getClient().act("toggle run " + Static.getClient().runEnabled);
    }

    public static WorldPoint getDestination() {
        return Static.getClient().destination;
    }

    public static boolean walkTo(net.runelite.api.Locatable target) {
        walkTo(target.getWorldLocation());
        return true;
    }

    public static void walkTo(WorldPoint point, boolean localRegion) {
        walkTo(point);
    }
}
