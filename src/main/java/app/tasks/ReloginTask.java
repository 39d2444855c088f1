/*
 * Logs back in from the login screen while the relog-hopper plugin is running, unless that plugin
 * is set to keep the player logged out.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.log.AutoRelogHopper;
import gg.normetro.basics.log.RelogConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.unethicalite.api.game.Game;

@TaskDesc(name = "Relogging")
public class ReloginTask extends Task {

    /**
     * getRunning on this plugin gates the task entirely.
     */
    private final AutoRelogHopper plugin;
    private final Client client;
    private final RelogConfig config;

    @Inject
    public ReloginTask(AutoRelogHopper plugin, Client client, RelogConfig config) {
        this.plugin = plugin;
        this.client = client;
        this.config = config;
    }

    @Override
    public boolean run() {
        // Logs back in with the account the login screen holds, as the game client does when its state
        // is set to logging in. With "Log out" set the player asked to stay logged out, so the logout of
        // LogoutTask is not undone.
        if (!plugin.getRunning() || Game.getState() != GameState.LOGIN_SCREEN || config.logOutPlayer()) {
            return false;
        }
        client.setGameState(GameState.LOGGING_IN);
        return true;
    }
}
