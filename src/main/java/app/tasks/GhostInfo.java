/*
 * Maps each Cerberus ghost's NPC id to the skill it attacks with, and finds the ghost for a given
 * NPC.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.NPC;
import net.runelite.api.Skill;

/**
 * The summoned souls of Cerberus' ghost attack, by NPC id, with the skill each one attacks with.
 */
@Getter
@AllArgsConstructor
public enum GhostInfo
{
    RANGED(5867, Skill.RANGED),
    MAGIC(5868, Skill.MAGIC),
    MELEE(5869, Skill.ATTACK);

    private final int npcId;
    private final Skill skill;

    /** The ghost the NPC is, or null when it is none. */
    public static GhostInfo fromNpc(NPC npc)
    {
        // Scans all three ghosts in order. A null NPC never matches, so it yields null instead of
        // throwing.
        for (GhostInfo ghost : values())
        {
            if (npc != null && npc.getId() == ghost.npcId)
            {
                return ghost;
            }
        }
        return null;
    }
}
