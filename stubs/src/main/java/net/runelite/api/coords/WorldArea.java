/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

import java.util.Random;

import net.runelite.api.Locatable;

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

    public boolean contains(WorldPoint point) {
        return point != null && point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }

    public boolean contains(Locatable locatable) {
        return locatable != null && contains(locatable.getWorldLocation());
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    /** A random tile of the area. */
    public WorldPoint getRandom() {
        Random random = new Random();
        return new WorldPoint(x + random.nextInt(width), y + random.nextInt(height), plane);
    }

    @Override
    public String toString() {
        return x + "," + y + "," + plane + "+" + width + "x" + height;
    }
}
