/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * An item lying on a tile of the stand-in world; interactions are recorded.
 */
public class TileItem implements Locatable {
    public int id;
    public String name;
    public int quantity;
    public WorldPoint worldLocation;
    public boolean stackable;
    /** Whether the local player may take it (another player's drop may not). */
    public boolean pickable = true;

    public TileItem(int id, String name, int quantity, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.worldLocation = location;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public boolean isStackable() {
        return stackable;
    }

    public boolean canPickup() {
        return pickable;
    }

    public void interact(String action) {
        Static.getClient().act("interact " + this + " " + action);
    }

    @Override
    public String toString() {
        return "ground item " + id + " " + name + " " + worldLocation;
    }

    public Tile getTile() {
        return new Tile(worldLocation);
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().act("interact " + this + " menu " + identifier + " " + opcode);
    }
}
