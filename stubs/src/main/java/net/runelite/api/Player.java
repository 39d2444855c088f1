/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {

    public Player(String name, WorldPoint location) {
        this.name = name;
        this.worldLocation = location;
    }

    @Override
    protected String describe() {
        return "player " + name + " " + worldLocation;
    }
}
