/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public class TileItem {
    public int id;
    public String name;
    public int quantity;
    public net.runelite.api.coords.WorldPoint worldLocation;
    public boolean stackable;
    public boolean noted;

    public TileItem(int id, String name, int quantity, net.runelite.api.coords.WorldPoint location) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.worldLocation = location;
    }

    public int getId() {
        return id;
    }

    public net.runelite.api.coords.WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public boolean isStackable() {
        return stackable;
    }

    public boolean isNoted() {
        return noted;
    }

    public void interact(String action) {
        net.unethicalite.client.Static.getClient().act("interact " + this + " " + action);
    }

    @Override
    public String toString() {
        return "tileitem " + id + " " + name + " " + worldLocation;
    }
}
