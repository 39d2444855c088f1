/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

import net.runelite.api.Locatable;
import net.runelite.api.WorldView;

/**
 * A rectangle of tiles on one plane, from its south-west corner.
 */
public class WorldArea {

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public WorldArea(WorldPoint southWest, int width, int height) {
        this(southWest.getX(), southWest.getY(), width, height, southWest.getPlane());
    }

    public boolean contains(Locatable locatable) {
        WorldPoint p = locatable == null ? null : locatable.getWorldLocation();
        return p != null && p.getPlane() == plane
                && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
    }

    /** Whether the two areas touch along a side (not only at a corner); walls are not looked at. */
    public boolean canMelee(WorldView view, WorldArea other) {
        if (other.plane != plane) {
            return false;
        }
        boolean besideX = (other.x == x + width || x == other.x + other.width)
                && other.y < y + height && y < other.y + other.height;
        boolean besideY = (other.y == y + height || y == other.y + other.height)
                && other.x < x + width && x < other.x + other.width;
        return besideX || besideY;
    }
}
