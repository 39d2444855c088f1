/*
 * Registers the chompy-hunting tasks for planting bait, attacking and plucking, with nothing to do
 * on start or stop.
 */
package gg.normetro.basics.chompy;

import app.tasks.ChompyAttackTask;
import app.tasks.PlantBaitTask;
import app.tasks.PluckBirdTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(
        name = "Squire Chompy Hunter",
        description = "Plants bait for chompy birds, attacks and plucks them",
        enabledByDefault = false
)
@SquireUtil
public class SquireChompyHunter extends SquirePlugin {

    @Override
    protected Class<?>[] tasks() {
        // Lists the task classes the plug-in runs.
        return new Class<?>[]{
                ChompyAttackTask.class,
                PlantBaitTask.class,
                PluckBirdTask.class
        };
    }

    /**
     * Start and stop need no setup or cleanup, so both are left empty.
     */
    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }
}
