/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public class World {
    public int id;
    public int location;
    public boolean members;
    public boolean normal = true;

    public World(int id, int location, boolean members) {
        this.id = id;
        this.location = location;
        this.members = members;
    }

    public int getId() {
        return id;
    }

    public int getLocation() {
        return location;
    }

    public boolean isMembers() {
        return members;
    }

    /** Not a special world (PvP, seasonal, ...). */
    public boolean isNormal() {
        return normal;
    }
}
