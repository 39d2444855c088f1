/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * An item lying on the ground in the stand-in world; interactions are recorded.
 */
public class TileItem implements Locatable {

    public int id;
    public String name;
    public WorldPoint worldLocation;

    public TileItem(int id, String name, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.worldLocation = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public void interact(String action) {
        Static.getClient().act("interact " + this + " " + action);
    }

    @Override
    public String toString() {
        return "tileitem " + id + " " + name + " " + worldLocation;
    }
}
