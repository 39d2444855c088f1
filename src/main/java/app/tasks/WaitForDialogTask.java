/*
 * Blocks lower-priority steps while the player is moving toward or talking to an NPC but no dialog
 * has opened yet.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;

/**
 * Holds the other steps back while the player goes to talk to an NPC and its dialog has not opened yet.
 */
@TaskDesc(name = "Waiting for Dialog", priority = 15, blocking = true)
public class WaitForDialogTask extends Task {

    @Override
    public boolean run() {
        // Once a dialog is open, this task steps aside so dialog-handling tasks can run.
        if (Dialog.isOpen())
            return false;

        final Player player = Players.getLocal();
        // Reports true only while the local player is interacting with an NPC. Its blocking flag
        // then holds other steps back.
        return player != null && player.getInteracting() instanceof NPC;
    }
}
