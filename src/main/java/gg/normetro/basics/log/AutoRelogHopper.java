/*
 * Declares a plugin, off by default, that names four task classes for relogging, world hopping,
 * logging out and player notices, provides their config through Guice, and keeps a running flag
 * toggled by start and stop.
 */
package gg.normetro.basics.log;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.ReloginTask;
import app.tasks.WorldHopTask;
import app.tasks.LogoutTask;
import app.tasks.PlayerNotifyTask;

@SquireUtil
@PluginDescriptor(
        name = "Squire Relog Hopper",
        description = "Automatically relogs when you get logged out",
        enabledByDefault = false
)
public class AutoRelogHopper extends SquirePlugin {

    /**
     * Set only in onStart and onStop, and read through getRunning.
     */
    private boolean running;

    @Override
    protected void onStart()
    {
        this.running = true;
    }

    @Override
    protected void onStop()
    {
        this.running = false;
    }

    @Override
    protected Class<?>[] tasks() {
        // Returns a new array on each call.
        return new Class<?>[]{ReloginTask.class, WorldHopTask.class, LogoutTask.class, PlayerNotifyTask.class};
    }

    @Provides
    RelogConfig provideConfig(ConfigManager configManager) {
        // Guice injects this config wherever RelogConfig is requested.
        return configManager.getConfig(RelogConfig.class);
    }

    public boolean getRunning(){
       return running;
    }

}
