/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

import java.util.Random;

import net.runelite.api.Locatable;
import net.runelite.api.WorldView;

/**
 * A rectangle of tiles on one plane, from its south-west corner.
 */
public class WorldArea {

    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public boolean contains(WorldPoint point) {
        return point != null && point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + plane + "+" + width + "x" + height;
    }

    public java.util.List<WorldPoint> toWorldPointList() {
        java.util.List<WorldPoint> list = new java.util.ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                list.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return list;
    }

    public boolean contains(Locatable locatable) {
        return locatable != null && contains(locatable.getWorldLocation());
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

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    /** A random tile of the area. */
    public WorldPoint getRandom() {
        Random random = new Random();
        return new WorldPoint(x + random.nextInt(width), y + random.nextInt(height), plane);
    }
}
