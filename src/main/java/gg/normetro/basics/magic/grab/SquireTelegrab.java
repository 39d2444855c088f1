package gg.normetro.basics.magic.grab;

import com.google.inject.Provides;

import app.tasks.TelegrabTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(
        name = "Squire Telegrab",
        description = "Grabs the chosen ground item with Telekinetic Grab",
        enabledByDefault = false
)
@SquireUtil
public class SquireTelegrab extends SquirePlugin {

    @Provides
    SquireTelegrabConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireTelegrabConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                TelegrabTask.class
        };
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }
}
