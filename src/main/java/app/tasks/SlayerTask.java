/*
 * Finishes the slayer assistant's task list with a task that never acts.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

/**
 * The slayer assistant's last step. The plug-in deals the finishing blows in its own tick handler and
 * the bracelet and explosive steps are their own tasks, so nothing is left for this one to do.
 */
@TaskDesc(name = "Slayer task")
public class SlayerTask extends Task {

    @Override
    public boolean run() {
        // Always returns false, so this task never takes a step.
        return false;
    }
}
