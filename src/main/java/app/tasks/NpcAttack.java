/*
 * Maps the Dagannoth Kings to their NPC id, the animation of their attack and the prayer that
 * blocks it, and looks up the entry for an NPC.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;

/**
 * The attacks the prayer predictor knows: the NPC's id, its attack animation and the prayer that protects from it.
 */
@Getter
@AllArgsConstructor
public enum NpcAttack {
    DAGANNOTH_SUPREME(2265, 2855, Prayer.PROTECT_FROM_MISSILES),
    DAGANNOTH_PRIME(2266, 2854, Prayer.PROTECT_FROM_MAGIC),
    DAGANNOTH_REX(2267, 2853, Prayer.PROTECT_FROM_MELEE);

    private final int id;
    private final int animationId;
    private final Prayer prayer;

    /**
     * @return the attack of the given NPC, or null for an NPC with none known
     */
    public static NpcAttack forNpc(NPC npc) {
        // Unlike GhostInfo.fromNpc, there is no null check, so a null NPC throws
        // NullPointerException here.
        for (NpcAttack attack : values()) {
            if (attack.id == npc.getId()) {
                return attack;
            }
        }
        return null;
    }
}
