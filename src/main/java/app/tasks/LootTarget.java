/*
 * A mutable pair of a world tile and an item id, with equality, hashing and toString generated
 * from both fields.
 */
package app.tasks;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import net.runelite.api.coords.WorldPoint;

@ToString
@EqualsAndHashCode
public class LootTarget {

    @Getter
    @Setter
    private WorldPoint location;
    @Getter
    @Setter
    private int itemId;

}
