/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {

    public int id;

    public NPC(int id, String name, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.worldLocation = location;
    }

    public int getId() {
        return id;
    }

    @Override
    protected String describe() {
        return "npc " + id + " " + name + " " + worldLocation;
    }

    public boolean dead;

    public boolean isDead() {
        return dead;
    }
}
