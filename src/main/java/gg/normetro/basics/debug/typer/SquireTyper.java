package gg.normetro.basics.debug.typer;

import com.google.inject.Provides;

import app.tasks.TypingTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;

@SquireUtil
@PluginDescriptor(
        name = "Squire Typer",
        enabledByDefault = false
)
public class SquireTyper extends SquirePlugin {

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                TypingTask.class
        };
    }

    @Provides
    SquireTyperConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireTyperConfig.class);
    }

}
