/*
 * Names the three places of the Ectofuntus loop. Each has an area used to tell whether the player
 * is there and a tile to walk to.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * The places of the Ectofuntus loop: the altar room, the grinder floor above it and the pool of slime below.
 */
@AllArgsConstructor
public enum EctoLocation {
    ECTOFUNTUS(new WorldArea(3652, 3511, 17, 17, 0), new WorldPoint(3659, 3519, 0)),
    /**
     * This area has the same x and y bounds as ECTOFUNTUS and differs only in plane. The plane is
     * what tells the two floors apart.
     */
    ECTO_UPSTAIRS(new WorldArea(3652, 3511, 17, 17, 1), new WorldPoint(3659, 3524, 1)),
    SLIME_COLLECTION(new WorldArea(3672, 9877, 20, 20, 0), new WorldPoint(3683, 9888, 0));

    private final WorldArea area;
    @Getter
    private final WorldPoint location;

    /**
     * Returns false while there is no local player. Otherwise it tests the player's current tile
     * against the area, which spans 17 tiles from its corner (x 3652 to 3668 for the first two).
     */
    public boolean isPlayerInside() {
        return Players.getLocal() != null && area.contains(Players.getLocal().getWorldLocation());
    }
}
