package gg.normetro.basics.crafting;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.BankingTask;
import app.tasks.MakeMoltenGlass;

@SquireUtil
@PluginDescriptor(
        name = "Squire Glass Maker",
        enabledByDefault = false,
        hidden = true
)
public class GlassMaker extends SquirePlugin {

    protected Class<?>[] tasks() {
        return new Class[]{
                BankingTask.class,
                MakeMoltenGlass.class
        };
    }

    protected void onStart() {

    }

    protected void onStop() {

    }
}
