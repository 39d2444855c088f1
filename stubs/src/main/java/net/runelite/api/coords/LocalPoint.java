/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint {

    private int sceneX;
    private int sceneY;

    /** The stand-in's scene starts at 0,0, so a point in it has the world tile's x and y; null outside the scene. */
    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        if (point == null || !point.isInScene(client)) {
            return null;
        }
        LocalPoint local = new LocalPoint();
        local.sceneX = point.getX();
        local.sceneY = point.getY();
        return local;
    }

    public int getSceneX() {
        return sceneX;
    }

    public int getSceneY() {
        return sceneY;
    }
}
