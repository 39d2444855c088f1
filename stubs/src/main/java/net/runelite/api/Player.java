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

    public SkullIcon skullIcon;
    public PlayerComposition playerComposition;
    public int combatLevel = 3;

    public SkullIcon getSkullIcon() {
        return skullIcon;
    }

    public PlayerComposition getPlayerComposition() {
        return playerComposition;
    }
}
