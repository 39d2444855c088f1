/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public class Projectile {

    public int id;

    public Projectile(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Where the projectile lands. */
    public net.runelite.api.coords.LocalPoint target;

    public Projectile(int id, net.runelite.api.coords.LocalPoint target) {
        this(id);
        this.target = target;
    }

    public net.runelite.api.coords.LocalPoint getTarget() {
        return target;
    }
}
