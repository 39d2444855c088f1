/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {

    public static Projectile getNearest(int... ids) {
        return getAll(ids).stream().findFirst().orElse(null);
    }

    public static List<Projectile> getAll(int... ids) {
        return Static.getClient().projectiles.stream()
                .filter(p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()))
                .collect(Collectors.toList());
    }
}
