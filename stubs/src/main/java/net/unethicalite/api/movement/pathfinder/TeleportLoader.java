/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public class TeleportLoader {
    public static boolean canEnterHouse() {
        return Static.getClient().canEnterHouse;
    }

    public static void enterHouse() {
        Static.getClient().act("teleport house");
    }
}
