/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint {

    private final int x;
    private final int y;

    /** A point in 1/128 tile units; in the stand-in the scene starts at world 0,0. */
    public LocalPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** The centre of the world tile; null outside the scene. */
    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        return point == null || !point.isInScene(client) ? null : new LocalPoint(point.getX() * 128 + 64, point.getY() * 128 + 64);
    }

    public int getSceneX() {
        return x >> 7;
    }

    public int getSceneY() {
        return y >> 7;
    }
}
