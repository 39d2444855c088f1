/*
 * Answers dialog choices for the quest helper by picking the first of the current step's wanted
 * options that the dialog offers.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.widgets.Dialog;

/**
 * Chooses the dialog option that the current quest step asks for.
 */
@TaskDesc(name = "Selecting Dialog Option", priority = 15, blocking = true)
public class SelectOptionTask extends Task {
    private final SquireQuestHelper questHelper;

    @Inject
    public SelectOptionTask(final SquireQuestHelper questHelper) {
        this.questHelper = questHelper;
    }

    @Override
    public boolean run() {
        if (!Dialog.isViewingOptions())
            return false;

        // Tries the step's options in the helper's order. The first one found, case-insensitively,
        // inside any offered line wins, even if a later option matches better.
        for (String option : questHelper.getOptions()) {
            if (Dialog.hasOption(offered -> offered.toLowerCase().contains(option.toLowerCase()))) {
                // Passes the step's own wording, not the offered line it matched.
                Dialog.chooseOption(option);
                return true;
            }
        }

        // If no wanted option is offered, the task does nothing and the dialog stays open.
        return false;
    }
}
