/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.Player;

public class WorldPoint {

    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public WorldPoint dx(int d) {
        return new WorldPoint(x + d, y, plane);
    }

    public WorldPoint dy(int d) {
        return new WorldPoint(x, y + d, plane);
    }

    public WorldPoint dz(int d) {
        return new WorldPoint(x, y, plane + d);
    }

    /** Chebyshev distance on the same plane; far away across planes. */
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WorldPoint)) {
            return false;
        }
        WorldPoint p = (WorldPoint) o;
        return p.x == x && p.y == y && p.plane == plane;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, plane);
    }

    @Override
    public String toString() {
        return x + "," + y + "," + plane;
    }

    public int distanceTo(Locatable other) {
        return distanceTo(other.getWorldLocation());
    }

    public double distanceTo2DHypotenuse(WorldPoint other) {
        return Math.hypot(other.x - x, other.y - y);
    }

    public int getRegionID() {
        return ((x >> 6) << 8) | (y >> 6);
    }

    /** The tiles of a straight walk to the given point, without this one; none across planes. */
    public List<WorldPoint> pathTo(Client client, WorldPoint other) {
        List<WorldPoint> path = new ArrayList<>();
        if (other.plane != plane) {
            return path;
        }
        int px = x;
        int py = y;
        while (px != other.x || py != other.y) {
            px += Integer.signum(other.x - px);
            py += Integer.signum(other.y - py);
            path.add(new WorldPoint(px, py, plane));
        }
        return path;
    }

    /** The length of {@link #pathTo}; Integer.MAX_VALUE across planes. */
    public int distanceToPath(Client client, WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : pathTo(client, other).size();
    }

    /** The stand-in's scene starts at 0,0. */
    public static WorldPoint fromScene(Client client, int x, int y, int plane) {
        return new WorldPoint(x, y, plane);
    }

    /** Chebyshev distance, whatever the planes. */
    public int distanceTo2D(WorldPoint other) {
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    /** The stand-in has no instances: a point is only itself. */
    public static java.util.Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point) {
        return List.of(point);
    }

    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(local.getX() >> 7, local.getY() >> 7, client.getPlane());
    }

    /** The scene is the 104 by 104 tiles loaded around the local player, on its plane. */
    public boolean isInScene(Client client) {
        Player local = client.getLocalPlayer();
        return local != null && distanceTo(local.getWorldLocation()) < 52;
    }

    public boolean isInArea(WorldArea... areas) {
        for (WorldArea area : areas) {
            if (area.contains(this)) {
                return true;
            }
        }
        return false;
    }
}
