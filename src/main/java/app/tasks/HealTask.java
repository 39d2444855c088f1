/*
 * Eats the first edible inventory item during a fight whenever hitpoints are below the configured
 * threshold.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

/**
 * Eats during the fight when the hitpoints drop below the configured amount.
 */
@TaskDesc(name = "Healing", priority = 6)
public class HealTask extends Task
{
    private final PrayerFlicker state;
    private final SquireCerberusConfig config;

    @Inject
    public HealTask(PrayerFlicker state, SquireCerberusConfig config)
    {
        this.state = state;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        // Acts only while the shared fight state holds a target with a live NPC, so it never eats
        // outside combat.
        if (state.getTarget() == null || state.getTarget().getNpc() == null)
            return false;

        // The threshold is strict: with the default of 50 it does not eat at 50 hitpoints but does
        // at 49.
        if (Combat.getCurrentHealth() >= config.eatAtHealth())
            return false;

        // Takes the first inventory item that offers "Eat". With no such item the task does
        // nothing, and fight steps in other classes have to handle running out.
        Item food = Inventory.getFirst(item -> item.hasAction("Eat"));
        if (food == null)
            return false;

        food.interact("Eat");
        return true;
    }
}
