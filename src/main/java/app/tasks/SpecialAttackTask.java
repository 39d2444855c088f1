/*
 * Turns on the special attack during a fight once enough energy has built up.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

/**
 * Turns the special attack on while fighting the target once there is enough special energy.
 */
@TaskDesc(name = "Using special attack", priority = 4)
public class SpecialAttackTask extends Task
{
    /**
     * With 50 energy required, the special attack is turned on at most when the bar is half full
     * or more.
     */
    private static final int MIN_ENERGY = 50;

    private final PrayerFlicker state;

    @Inject
    public SpecialAttackTask(PrayerFlicker state)
    {
        this.state = state;
    }

    @Override
    public boolean run()
    {
        // Acts only while the shared fight state holds a target with a live NPC.
        if (state.getTarget() == null || state.getTarget().getNpc() == null)
            return false;

        // Checks that the spec is not already on, so toggling does not switch it back off. It also
        // needs the player to be attacking something and assumes a local player exists.
        if (Players.getLocal().getInteracting() == null || Combat.isSpecEnabled() || Combat.getSpecEnergy() < MIN_ENERGY)
            return false;

        Combat.toggleSpec();
        return true;
    }
}
