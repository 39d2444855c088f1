package gg.normetro.basics.kraken;

import app.tasks.DisturbKrakenTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(
        name = "Squire Kraken",
        description = "Disturbs the kraken whirlpool nearby when idle",
        enabledByDefault = false
)
@SquireUtil
public class SquireKraken extends SquirePlugin {

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                DisturbKrakenTask.class
        };
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }
}
