/*
 * Lists the attacks of a Cerberus fight, each with the protection prayer that blocks it.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.Prayer;

/**
 * One attack of a Cerberus fight, with the protection prayer that blocks it (null where none does).
 */
@Getter
@AllArgsConstructor
public enum AttackType
{
    /**
     * SPAWN, LAVA and GHOSTS carry a null prayer. Callers of getPrayer must check for null before
     * switching prayers.
     */
    SPAWN(null),
    MELEE(Prayer.PROTECT_FROM_MELEE),
    LAVA(null),
    GHOSTS(null),
    MAGIC(Prayer.PROTECT_FROM_MAGIC),
    RANGED(Prayer.PROTECT_FROM_MISSILES),
    GHOST_MELEE(Prayer.PROTECT_FROM_MELEE),
    GHOST_RANGED(Prayer.PROTECT_FROM_MISSILES),
    GHOST_MAGIC(Prayer.PROTECT_FROM_MAGIC);

    private final Prayer prayer;
}
