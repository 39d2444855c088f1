/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject {

    public GameObject(int id, String name, WorldPoint location) {
        super(id, name, location);
    }
}
