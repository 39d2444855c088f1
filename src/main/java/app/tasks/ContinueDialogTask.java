/*
 * Advances an open dialog by pressing continue whenever the dialog reports it can be continued,
 * and otherwise does nothing. The result of run comes from the constants array, which the static
 * block fills before any instance exists.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Pressing Continue",
        priority = 15,
        blocking = true
)
public class ContinueDialogTask extends Task {
    private static int[] constants;

    @Override
    public boolean run() {
        // If no continue is possible, the task returns at once with the first stored flag, so
        // Dialog.continueSpace is only called when it can act.
        if (isZero(Dialog.canContinue() ? 1 : 0)) return isTrue(constants[0]);
        Dialog.continueSpace();
        return isTrue(constants[1]);
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (196 + 107 - 284 + 205 ^ 64 + 129 - 70 + 5) & (25 + 67 - 4 + 144 ^ 171 + 97 - 232 + 100 ^ -" ".length());
        constants[1] = " ".length();
    }

    static {
        initConstants();
    }
}
