/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Tile implements Locatable {

    public final WorldPoint worldLocation;
    public GameObject[] gameObjects = new GameObject[0];

    public Tile(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public GameObject[] getGameObjects() {
        return gameObjects;
    }

    /** The stand-in's scene starts at 0,0, so the scene x and y are the world tile's. */
    public Point getSceneLocation() {
        return new Point(worldLocation.getX(), worldLocation.getY());
    }
}
