package gg.normetro.basics.render;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.NoOpDrawCallbacks;

@SquireUtil
@PluginDescriptor(
        name = "Squire Rendering Disabler",
        description = "Helps with running your client",
        enabledByDefault = false
)
public class DisableRendering extends SquirePlugin {

    @Override
    protected void onStop() {
        client.setDrawCallbacks(null);
    }

    @Override
    protected void onStart() {
        if (isNotNull(client)) {
            client.setDrawCallbacks(new NoOpDrawCallbacks());
        }
    }

    static {
        initConstants();
    }

    @Inject
    private Client client;

    @Override
    protected Class<?>[] tasks() {
        return new Class[constants[0]];
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0xDE ^ 0xB5 ^ (0x79 ^ 0x1B)) & (0xD9 ^ 0xB2 ^ (0x23 ^ 0x41) ^ -" ".length());
    }

}
