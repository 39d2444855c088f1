/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * An item lying on the ground of the stand-in world; its actions are recorded.
 */
public class TileItem implements Locatable {

    public int id;
    public String name;
    public WorldPoint worldLocation;

    public TileItem(int id, String name, WorldPoint worldLocation) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
    }

    public int getId() {
        return id;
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

    public boolean stackable;
    public boolean noted;

    public boolean isStackable() {
        return stackable;
    }

    public boolean isNoted() {
        return noted;
    }

    /** Whether the local player may take it (it is not someone else's drop). */
    public boolean pickable = true;

    public String getName() {
        return name;
    }

    public boolean canPickup() {
        return pickable;
    }

    public int quantity = 1;

    public int getQuantity() {
        return quantity;
    }

    public Tile getTile() {
        // Each call builds a new Tile with no game objects in this stub; the client's item gives
        // the scene tile it lies on.
        return new Tile(worldLocation);
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().act("interact " + this + " menu " + identifier + " " + opcode);
    }
}
