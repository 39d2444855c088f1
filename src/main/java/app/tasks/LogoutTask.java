package app.tasks;

import gg.normetro.basics.log.RelogConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Game;

@TaskDesc(name = "Logging Out", register = true)
public class LogoutTask extends Task {

    private static boolean isNonZero(int value) {
        return value != 0;

    }

    private static void initInts() {
        int[] values = new int[3];
        values[0] = 0;
        // game ticks per minute
        values[1] = 100;
        values[2] = 1;
        intConstants = values;
    }

    private static int[] intConstants;

    static {
        initInts();
    }

    private static boolean referenceNotEquals(Object left, Object right) {
        return left != right;
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private int tickCounter;
    private final RelogConfig config;
    private final Client client;

    @Inject
    public LogoutTask(RelogConfig relogConfig, Client client) {
        this.config = relogConfig;
        this.client = client;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public boolean run() {
        if (LogoutTask.referenceNotEquals(Game.getState(), GameState.LOGGED_IN)) {
            return intConstants[0] != 0;
        }
        // Logout is held back during cutscenes and inside instanced regions, and both cases return
        // false.
        if (LogoutTask.isZero(Game.isInCutscene() ? 1 : 0) && !LogoutTask.isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            if (LogoutTask.isZero(this.config.logOutPlayer() ? 1 : 0)) {
                return intConstants[0] != 0;
            }
            // At 100 ticks per minute, 30 minutes means logging out once 3000 ticks have been
            // counted. A setting of 0 logs out on the first eligible call.
            if (LogoutTask.lessThan(this.tickCounter, intConstants[1] * this.config.logoutMinutes())) {
                return intConstants[0] != 0;
            }
            Game.logout();
            return intConstants[2] != 0;
        }
        return intConstants[0] != 0;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged gameStateChanged) {
        // Back at the login screen, the next login counts its minutes from the start.
        if (gameStateChanged.getGameState() == GameState.LOGIN_SCREEN) {
            this.tickCounter = intConstants[0];
        }
    }

    @Subscribe
    public void onGameTick(GameTick gameTick) {
        // Counts every tick delivered since this task was created or the login screen last showed.
        this.tickCounter += intConstants[2];
    }
}
