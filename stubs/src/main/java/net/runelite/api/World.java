/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * A world of the world list: its number, location and kinds.
 */
public class World {

    public int id;
    public int location;
    public EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);

    public World(int id, WorldType... types) {
        this.id = id;
        this.types.addAll(Arrays.asList(types));
    }

    public int getId() {
        return id;
    }

    public int getLocation() {
        return location;
    }

    public EnumSet<WorldType> getTypes() {
        return types;
    }

    public boolean isMembers() {
        return types.contains(WorldType.MEMBERS);
    }

    /** A world of no special kind (not PvP, not seasonal). */
    public boolean isNormal() {
        return !types.contains(WorldType.PVP) && !types.contains(WorldType.SEASONAL);
    }

    @Override
    public String toString() {
        return "world " + id;
    }
}
