/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement {

    /**
     * This stub only logs the walk and always returns true, without moving the player or setting a
     * destination, whereas the client's walker builds a path and clicks along it.
     */
    public static boolean walkTo(WorldPoint point) {
        Static.getClient().act("walk " + point);
        return true;
    }

    public static boolean walkTo(net.runelite.api.coords.WorldArea area) {
        Static.getClient().act("walk " + area);
        return true;
    }

    /** True unless the player is still on the way to a destination more than three tiles off. */
    public static boolean shouldWalk() {
        WorldPoint destination = Static.getClient().destination;
        net.runelite.api.Player local = Static.getClient().getLocalPlayer();
        return destination == null || local == null || local.getWorldLocation().distanceTo(destination) <= 3;
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().act("destination " + point);
        Static.getClient().destination = point;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun() {
        Static.getClient().runEnabled = !Static.getClient().runEnabled;
        Static.getClient().act("toggle run " + Static.getClient().runEnabled);
    }

    public static void walk(WorldPoint point) {
        Static.getClient().act("walk " + point);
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

    public static boolean walkTo(BankLocation location) {
        Static.getClient().act("walk " + location);
        return true;
    }

    /** Whether the local player is on the move. */
    public static boolean isWalking() {
        return Static.getClient().getLocalPlayer() != null && Static.getClient().getLocalPlayer().isMoving();
    }
}
