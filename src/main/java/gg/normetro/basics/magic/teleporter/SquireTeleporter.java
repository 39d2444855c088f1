package gg.normetro.basics.magic.teleporter;

import com.google.inject.Provides;

import app.tasks.TeleporterTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(
        name = "Squire Teleporter",
        description = "Trains Magic by casting a teleport whenever idle",
        enabledByDefault = false
)
@SquireUtil
public class SquireTeleporter extends SquirePlugin {

    @Provides
    SquireTeleporterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireTeleporterConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                TeleporterTask.class
        };
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }
}
