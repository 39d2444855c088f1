/*
 * Names the kinds of Cerberus attack wave, each with the delay before the next attack. Every kind
 * except SPAWNING waits four ticks.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The kind of Cerberus attack wave, as classified from its spawn count and health.
 * The trigger delay is the number of ticks from a recorded wave until the next attack starts;
 * the schedule adds each hit's own offset to it.
 */
@Getter
@AllArgsConstructor
public enum AttackStyle
{
    /**
     * With a delay of zero, the attack after a spawn wave is timed from the wave's own tick plus
     * each hit's offset.
     */
    SPAWNING(0),
    TRIPLE(4),
    GHOSTS(4),
    LAVA(4),
    AUTO(4);

    private final int triggerDelay;
}
