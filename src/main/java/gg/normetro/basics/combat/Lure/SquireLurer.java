package gg.normetro.basics.combat.Lure;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.util.HotkeyListener;

import app.tasks.AttackLurableTask;
import app.tasks.LureHotkeyListener;
import app.tasks.LureTracker;
import app.tasks.RunningTask;

@PluginDescriptor(name = "Squire Lurer", enabledByDefault = false)
@SquireUtil
public class SquireLurer extends SquirePlugin {
    @Inject
    private KeyManager keyManager;
    @Inject
    private LureConfig lureConfig;

    @Inject
    public LureTracker lureListener;

    @Inject
    private EventBus eventBus;

    @Provides
    public LureConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(LureConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                RunningTask.class,
                AttackLurableTask.class
        };
    }

    @Override
    protected void onStart() {
        eventBus.register(lureListener);
        keyManager.registerKeyListener(hotkeyListener);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(lureListener);
        keyManager.unregisterKeyListener(hotkeyListener);
    }

    private final HotkeyListener hotkeyListener = new LureHotkeyListener(this, () -> this.lureConfig.activate());
}
