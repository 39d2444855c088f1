/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();

    default int distanceTo(Locatable other) {
        return getWorldLocation().distanceTo(other.getWorldLocation());
    }

    default int distanceTo(WorldPoint point) {
        return getWorldLocation().distanceTo(point);
    }
}
