/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.Arrays;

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

    public String[] actions = new String[0];
    public int healthRatio = -1;
    public int healthScale = -1;

    /** Whether one of its actions is one of the given ones; null is no action. */
    public boolean hasAction(String... names) {
        return hasAction(a -> Arrays.asList(names).contains(a));
    }

    public int getHealthRatio() {
        return healthRatio;
    }

    public int getHealthScale() {
        return healthScale;
    }

    /** The id it shows as now; the stand-in does not transform NPCs. */
    public int getTransformedId() {
        return id;
    }

    public boolean hasAction(java.util.function.Predicate<String> filter) {
        return Arrays.stream(actions).anyMatch(a -> a != null && filter.test(a));
    }
}
