/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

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
}
