package gg.normetro.basics.trading;

import app.tasks.TradingTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(
        name = "Squire Trader",
        description = "Offers every tradable item in an open trade and accepts",
        enabledByDefault = false
)
@SquireUtil
public class SquireTrader extends SquirePlugin {

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                TradingTask.class
        };
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }
}
