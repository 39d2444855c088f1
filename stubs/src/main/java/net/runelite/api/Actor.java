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

    public boolean dead;

    public boolean isDead() {
        return dead;
    }

    /** Neither moving nor animating. */
    public boolean isIdle() {
        return !isMoving() && !isAnimating();
    }

    /** Tiles the actor covers on each side. */
    public int size = 1;

    public net.runelite.api.coords.LocalPoint getLocalLocation() {
        return net.runelite.api.coords.LocalPoint.fromWorld(Static.getClient(), worldLocation);
    }

    public net.runelite.api.coords.WorldArea getWorldArea() {
        return new net.runelite.api.coords.WorldArea(worldLocation.getX(), worldLocation.getY(), size, size, worldLocation.getPlane());
    }

    public int poseAnimation = -1;

    public int getPoseAnimation() {
        return poseAnimation;
    }
}
