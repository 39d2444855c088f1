/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.Arrays;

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
        // param0 and param1 are ignored and left out of the record in this stub, while the client
        // passes them on with the menu action.
        Static.getClient().act("interact " + this + " menu " + identifier + " " + opcode);
    }

    @Override
    public String toString() {
        return "object " + id + " " + name + " " + worldLocation;
    }

    /** Its menu actions; an empty slot is null. */
    public String[] actions = new String[0];

    public String[] getActions() {
        return actions;
    }

    /** Whether one of its actions is one of the given ones; null is no action. */
    public boolean hasAction(String... names) {
        return Arrays.stream(actions).anyMatch(a -> a != null && Arrays.asList(names).contains(a));
    }

    /** Chooses the first of its actions that the filter takes. */
    public void interact(java.util.function.Predicate<String> filter) {
        Arrays.stream(actions).filter(filter).findFirst().ifPresent(this::interact);
    }

    /** Interacts with the first of the given actions the object has; the stand-in records them all, as for items. */
    public void interact(String... actions) {
        Static.getClient().act("interact " + this + " " + String.join("/", actions));
    }
}
