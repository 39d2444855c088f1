/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * An object on a tile of the stand-in world; interactions are recorded.
 */
public class TileObject implements Locatable {

    public int id;
    public String name;
    public WorldPoint worldLocation;

    public TileObject(int id, String name, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.worldLocation = location;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public Point menuPoint() {
        return new Point(0, 0);
    }

    public void interact(String action) {
        Static.getClient().act("interact " + this + " " + action);
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().act("interact " + this + " menu " + identifier + " " + opcode);
    }

    @Override
    public String toString() {
        return "object " + id + " " + name + " " + worldLocation;
    }

    /** The object's menu actions; an empty slot is null and matches nothing. */
    public String[] actions = new String[0];

    public boolean hasAction(String... names) {
        return java.util.Arrays.stream(actions).anyMatch(a -> a != null && java.util.Arrays.asList(names).contains(a));
    }
}
