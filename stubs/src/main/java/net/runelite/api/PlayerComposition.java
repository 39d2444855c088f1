/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.EnumMap;
import java.util.Map;

import net.runelite.api.kit.KitType;

public class PlayerComposition {

    /** Worn item ids by kit slot. */
    public final Map<KitType, Integer> equipment = new EnumMap<>(KitType.class);

    public int getEquipmentId(KitType type) {
        return equipment.getOrDefault(type, -1);
    }
}
