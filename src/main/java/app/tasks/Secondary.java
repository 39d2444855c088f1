/*
 * Names the herblore secondaries the gathering plug-in collects, each with the item id it banks.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A herblore secondary the secondaries plug-in gathers, with the id of the item it banks.
 */
@Getter
@AllArgsConstructor
public enum Secondary {
    FUNGUS(2970),
    // the id CollectSnapeGrassTask names grassItemId
    SNAPE_GRASS(10042),
    // the id GrabSwampToadsTask picks up
    SWAMP_TOAD(2150);

    private final int itemId;
}
