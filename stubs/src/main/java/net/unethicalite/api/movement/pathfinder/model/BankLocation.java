/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.movement.pathfinder.model;

import net.runelite.api.coords.WorldArea;

public enum BankLocation {
    FALADOR_WEST_BANK(new WorldArea(2943, 3368, 7, 6, 0));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }
}
