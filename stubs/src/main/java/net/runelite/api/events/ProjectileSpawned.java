/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

public class ProjectileSpawned {
    private final net.runelite.api.Projectile projectile;

    public ProjectileSpawned(net.runelite.api.Projectile projectile) {
        this.projectile = projectile;
    }

    public net.runelite.api.Projectile getProjectile() {
        return projectile;
    }
}
