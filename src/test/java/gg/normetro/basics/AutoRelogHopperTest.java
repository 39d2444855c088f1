/*
 * Tests the relog and hop plug-in: timed logout, logging back in from the login screen, hopping
 * when a player is loaded and one notice per player. Tests that count ticks use cycle, so each
 * tick's work is done before the next tick; the others tick once and poll for the action.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.log.AutoRelogHopper;
import gg.normetro.basics.worlds.RelogWorld;

import java.io.OutputStream;
import java.io.PrintStream;

import net.runelite.api.GameState;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class AutoRelogHopperTest {

    private static Launcher start(String... config) throws Exception {
        Launcher host = Launcher.host().config(config);
        new RelogWorld().fill(host.client);
        host.start(AutoRelogHopper.class);
        return host;
    }

    @Test
    public void logsOutAfterTheSetMinutesAndStaysOut() throws Exception {
        Launcher host = start("squirerelog.logOutPlayer=true", "squirerelog.logoutMinutes=1");
        // Ninety-nine settled ticks must stay short of the one-minute limit, and the hundredth
        // tick must reach it.
        for (int i = 0; i < 99; i++) {
            cycle(host);
        }
        assertEquals(0, count(host.client, "logout"));
        host.tick();
        // until is needed because this tick was not followed by cycle's wait.
        until(() -> count(host.client, "logout") == 1);
        RelogWorld.state(host.client, GameState.LOGIN_SCREEN);
        cycle(host);
        host.stop();
        // With logOutPlayer set, the plug-in must not set the game state from the login screen, so
        // it stays logged out.
        assertEquals(0, count(host.client, "gameState"));
    }

    @Test
    public void countsTheMinutesAnewAfterTheUserLogsBackIn() throws Exception {
        Launcher host = start("squirerelog.logOutPlayer=true", "squirerelog.logoutMinutes=1");
        for (int i = 0; i < 100; i++) {
            cycle(host);
        }
        until(() -> count(host.client, "logout") == 1);
        RelogWorld.state(host.client, GameState.LOGIN_SCREEN);
        // Leaving and re-entering the game restarts the minute count, so the next tick does not
        // log out again.
        RelogWorld.state(host.client, GameState.LOGGED_IN);
        cycle(host);
        host.stop();
        assertEquals(1, count(host.client, "logout"));
    }

    @Test
    public void logsBackInFromTheLoginScreen() throws Exception {
        Launcher host = start();
        RelogWorld.state(host.client, GameState.LOGIN_SCREEN);
        // With no config entries the plug-in still logs back in from the login screen.
        host.tick();
        until(() -> count(host.client, "gameState LOGGING_IN") == 1);
        host.stop();
    }

    @Test
    public void hopsToAnotherWorldOfTheSameKindWhenAPlayerIsLoaded() throws Exception {
        PrintStream err = System.err;
        // the hop logs a hidden text: keep it out of the test output
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        try {
            Launcher host = start("squirerelog.worldHopPlayer=true");
            cycle(host);
            // No hop happens while nobody else is loaded.
            assertEquals(0, count(host.client, "hop"));
            RelogWorld.bobComes(host.client);
            host.tick();
            until(() -> count(host.client, "hop") > 0);
            host.stop();
            // Every recorded hop must name the same target, 302.
            assertEquals(count(host.client, "hop"), count(host.client, "hop 302"));
        } finally {
            System.setErr(err);
        }
    }

    @Test
    public void notifiesOncePerPlayerUntilTheNextLogin() throws Exception {
        Launcher host = start("squirerelog.notifyPlayer=true");
        RelogWorld.bobComes(host.client);
        RelogWorld.bobComes(host.client);
        // A second arrival of the same player gives no second notice.
        assertEquals(1, count(host.client, "notify "));
        // Passing through LOADING counts as the next login and clears the record of players
        // already noticed.
        RelogWorld.state(host.client, GameState.LOADING);
        RelogWorld.bobComes(host.client);
        assertEquals(2, count(host.client, "notify "));
        host.stop();
    }
}
