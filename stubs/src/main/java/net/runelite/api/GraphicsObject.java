/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public class GraphicsObject {
    public int id;
    public net.runelite.api.coords.LocalPoint location;

    public GraphicsObject(int id, net.runelite.api.coords.LocalPoint location) {
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public net.runelite.api.coords.LocalPoint getLocation() {
        return location;
    }
}
