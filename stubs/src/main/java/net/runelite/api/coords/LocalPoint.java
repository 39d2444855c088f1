/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint {

    private int sceneX;
    private int sceneY;

    /** The stand-in loads no scene, so no world point is in it. */
    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        return null;
    }

    public int getSceneX() {
        return sceneX;
    }

    public int getSceneY() {
        return sceneY;
    }
}
