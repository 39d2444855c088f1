package gg.normetro.basics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.tasks.NoOpDrawCallbacks;

import gg.normetro.basics.debug.DebugPlugin;
import gg.normetro.basics.render.DisableRendering;
import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SmallPluginsTest {

    @Test
    public void debugStartsTicksAndStopsCleanly() throws Exception {
        Launcher host = Launcher.host();
        host.start(DebugPlugin.class);
        assertTrue(host.pluginManager.isPluginEnabled(host.plugin));
        host.tick();
        host.tick();
        host.stop();
        assertFalse(host.pluginManager.isPluginEnabled(host.plugin));
        assertEquals("", ((SquirePlugin) host.plugin).getManager().getCurrentTask());
        assertTrue(host.client.actions.isEmpty());
    }

    @Test
    public void disableRenderingSwapsTheDrawCallbacksWhileItRuns() throws Exception {
        Launcher host = Launcher.host();
        host.start(DisableRendering.class);
        assertTrue(host.client.getDrawCallbacks() instanceof NoOpDrawCallbacks);
        host.stop();
        assertNull(host.client.getDrawCallbacks());
    }
}
