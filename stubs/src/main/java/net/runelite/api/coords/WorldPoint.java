/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.coords;

import java.util.Objects;

import net.runelite.api.Client;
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

    /** The scene is the 104 by 104 tiles loaded around the local player, on its plane. */
    public boolean isInScene(Client client) {
        Player local = client.getLocalPlayer();
        return local != null && distanceTo(local.getWorldLocation()) < 52;
    }
}
