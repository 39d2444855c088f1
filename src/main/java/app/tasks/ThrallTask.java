/*
 * Keeps a thrall summoned during a fight by recasting Resurrect Greater Ghost once the tick it was
 * expected to expire has passed.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

/**
 * Keeps a thrall up during the fight: summons one when it can, again once the last one has run out
 * (a thrall lasts one tick per Magic level).
 */
@TaskDesc(name = "Summoning thrall", priority = 7)
public class ThrallTask extends Task
{
    private final PrayerFlicker state;
    private final Client client;
    /**
     * Holds the game tick the last thrall is expected to end. It starts at 0, so the first
     * eligible run casts at once.
     */
    private int expiresAt;

    @Inject
    public ThrallTask(PrayerFlicker state, Client client)
    {
        this.state = state;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if (state.getTarget() == null || state.getTarget().getNpc() == null)
            return false;

        // Waits until the expected expiry and until the spell can be cast, for example with the
        // runes and level it needs.
        if (client.getTickCount() < expiresAt || !SpellBook.Arceuus.RESURRECT_GREATER_GHOST.canCast())
            return false;

        Magic.cast(SpellBook.Arceuus.RESURRECT_GREATER_GHOST);
        // Uses the boosted Magic level. At tick 1000 with Magic boosted to 99, the next cast waits
        // until tick 1099.
        expiresAt = client.getTickCount() + Skills.getBoostedLevel(Skill.MAGIC);
        return true;
    }
}
