/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

public class WorldArea {
    private final WorldPoint origin;
    private final int width;
    private final int height;

    /** The tiles from the south-west corner, width to the east and height to the north. */
    public WorldArea(WorldPoint origin, int width, int height) {
        this.origin = origin;
        this.width = width;
        this.height = height;
    }

    public boolean contains(WorldPoint p) {
        return p.getPlane() == origin.getPlane()
                && p.getX() >= origin.getX() && p.getX() < origin.getX() + width
                && p.getY() >= origin.getY() && p.getY() < origin.getY() + height;
    }

    public java.util.List<WorldPoint> toWorldPointList() {
        java.util.List<WorldPoint> list = new java.util.ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                list.add(origin.dx(dx).dy(dy));
            }
        }
        return list;
    }
}
