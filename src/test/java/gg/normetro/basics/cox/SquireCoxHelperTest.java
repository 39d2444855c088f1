package gg.normetro.basics.cox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireCoxHelperTest {

    @Test
    public void startsTicksWithoutTasksAndStops() throws Exception {
        Launcher host = Launcher.host();
        SquirePlugin helper = (SquirePlugin) host.start(SquireCoxHelper.class);
        assertTrue(host.pluginManager.isPluginEnabled(helper));
        host.tick();
        host.stop();
        assertFalse(host.pluginManager.isPluginEnabled(helper));
        assertTrue(host.client.actions.isEmpty());
    }
}
