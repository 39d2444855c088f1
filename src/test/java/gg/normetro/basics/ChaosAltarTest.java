/*
 * Tests the altar plug-in's logout when a player arrives and its dialog and run handling, reading
 * the pending flag from the plug-in itself as well as the recorded actions.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gg.normetro.basics.wilderness.altar.ChaosAltar;
import gg.normetro.basics.worlds.ChaosAltarWorld;
import gg.normetro.basics.worlds.RelogWorld;

import net.runelite.api.GameState;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class ChaosAltarTest {

    private static Launcher start() throws Exception {
        Launcher host = Launcher.host();
        new ChaosAltarWorld().fill(host.client);
        host.start(ChaosAltar.class);
        return host;
    }

    @Test
    public void logsOutForAnAttackablePlayerUntilTheLoginScreen() throws Exception {
        Launcher host = start();
        ChaosAltar altar = (ChaosAltar) host.plugin;
        ChaosAltarWorld.pkerComes(host.client);
        // The logout stays pending and is sent again on the next tick; only the login screen
        // clears it.
        assertTrue(altar.isLogoutPending());
        assertEquals(1, count(host.client, "logout"));
        host.tick();
        until(() -> count(host.client, "logout") == 2);
        RelogWorld.state(host.client, GameState.LOGIN_SCREEN);
        assertFalse(altar.isLogoutPending());
        host.stop();
    }

    @Test
    public void answersAnOpenDialogAndTurnsRunOn() throws Exception {
        Launcher host = start();
        host.client.dialogOpen = true;
        host.tick();
        // The dialog is answered on a tick, while the run toggle is checked only after stop, once
        // no more actions can be recorded.
        until(() -> count(host.client, "dialog CHAT_OPTION_THREE,PLAIN_CONTINUE") == 1);
        host.stop();
        assertEquals(1, count(host.client, "toggle run true"));
    }
}
