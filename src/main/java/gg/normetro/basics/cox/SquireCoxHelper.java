package gg.normetro.basics.cox;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

@SquireUtil
@PluginDescriptor(
        name = "Squire COX Helper",
        enabledByDefault = false,
        hidden = true
)
public class SquireCoxHelper extends SquirePlugin {

    protected Class<?>[] tasks() {
        return new Class[c[0]];
    }

    protected void onStart() {

    }

    protected void onStop() {

    }

    private static int[] c;

    static {
        initConstants();
    }

    private static void initConstants() {
        c = new int[1];
        c[0] = 0;
    }
}
