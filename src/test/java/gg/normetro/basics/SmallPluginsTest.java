/*
 * Checks that DisableRendering installs a no-op draw-callbacks object while it runs, and that no
 * callbacks (null) remain once it stops.
 */
package gg.normetro.basics;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.tasks.NoOpDrawCallbacks;

import gg.normetro.basics.render.DisableRendering;

import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SmallPluginsTest {

    @Test
    public void disableRenderingSwapsTheDrawCallbacksWhileItRuns() throws Exception {
        Launcher host = Launcher.host();
        host.start(DisableRendering.class);
        assertTrue(host.client.getDrawCallbacks() instanceof NoOpDrawCallbacks);
        host.stop();
        assertNull(host.client.getDrawCallbacks());
    }
}
