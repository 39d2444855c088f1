/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * A character in the stand-in world: plain fields the launcher and tests set; interactions are recorded.
 */
public abstract class Actor implements Locatable {

    public String name;
    public WorldPoint worldLocation;
    public int animation = -1;
    public boolean moving;
    public Actor interacting;

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isAnimating() {
        return animation != -1;
    }

    public boolean isMoving() {
        return moving;
    }

    public Actor getInteracting() {
        return interacting;
    }

    /** How the action log names this actor. */
    protected abstract String describe();

    public void interact(String action) {
        Static.getClient().act("interact " + describe() + " " + action);
    }

    @Override
    public String toString() {
        return describe();
    }

    /** The tile the actor stands on, as a 1x1 area. */
    public net.runelite.api.coords.WorldArea getWorldArea() {
        return new net.runelite.api.coords.WorldArea(worldLocation, 1, 1);
    }

    /** Health bar fill out of getHealthScale(); -1 while no bar shows. */
    public int healthRatio = -1;
    public int healthScale = -1;

    public int getHealthRatio() {
        return healthRatio;
    }

    public int getHealthScale() {
        return healthScale;
    }

    /** The scene position of the tile (128 units a tile, scene origin at the world origin). */
    public net.runelite.api.coords.LocalPoint getLocalLocation() {
        return new net.runelite.api.coords.LocalPoint(worldLocation.getX() * 128, worldLocation.getY() * 128);
    }
}
