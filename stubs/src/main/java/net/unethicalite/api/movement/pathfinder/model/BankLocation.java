/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public enum BankLocation {
    FALADOR_WEST_BANK(new WorldArea(2943, 3368, 7, 6, 0));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    /** The bank whose area's corner is nearest the local player. */
    public static BankLocation getNearest() {
        Player local = Static.getClient().getLocalPlayer();
        return Arrays.stream(values())
                .min(Comparator.comparingInt(b -> local == null ? 0
                        : local.getWorldLocation().distanceTo(new WorldPoint(b.area.x, b.area.y, b.area.plane))))
                .orElse(null);
    }
}
