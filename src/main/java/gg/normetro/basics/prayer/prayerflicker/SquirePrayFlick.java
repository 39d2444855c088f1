package gg.normetro.basics.prayer.prayerflicker;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.basics.dagannothkings.DagannothKingConfig;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.widgets.Prayers;

import app.tasks.NpcEventTracker;
import app.tasks.PrayerFlickKeyListener;
import app.tasks.PrayerFlickTask;
import app.tasks.PrayerTickPredictor;

@PluginDescriptor(
        name = "Squire Prayer Flicker",
        description = "Pray flicks",
        enabledByDefault = false
)
@SquireUtil
public class SquirePrayFlick extends SquirePlugin {
    private final KeyListener keyListener = new PrayerFlickKeyListener(this);
    @Inject
    private KeyManager keyManager;
    public boolean enabled;

    @Inject
    public PrayFlickerConfig config;
    @Inject
    private PrayerTickPredictor prayerTickPredictor;
    @Inject
    private NpcEventTracker npcEventTracker;

    @Override
    protected void onStart() {
        keyManager.registerKeyListener(keyListener);
    }

    @Override
    protected void onStop() {
        keyManager.unregisterKeyListener(keyListener);
        getEventBus().unregister(prayerTickPredictor);
        getEventBus().unregister(npcEventTracker);
    }

    @Provides
    PrayFlickerConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(PrayFlickerConfig.class);
    }

    // The flick task takes the Dagannoth Kings' settings, which only that plug-in provides otherwise
    @Provides
    DagannothKingConfig provideDagannothKingConfig(ConfigManager configManager) {
        return configManager.getConfig(DagannothKingConfig.class);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[] { PrayerFlickTask.class };
    }

    // While flicking is off, quick prayers are switched off unless they should be kept on.
    @Subscribe
    public void onGameTick(GameTick event) {
        // The flick task only hears of the attacks it predicts from while flicking is on
        if (enabled) {
            getEventBus().register(prayerTickPredictor);
            getEventBus().register(npcEventTracker);
        } else {
            getEventBus().unregister(prayerTickPredictor);
            getEventBus().unregister(npcEventTracker);
        }
        if (!isZero(enabled ? 1 : 0) || !isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0) || !isZero(config.keepPrayerOn() ? 1 : 0)) {
            return;
        }
        Prayers.toggleQuickPrayer(constants[0] != 0);
    }

    private static int[] constants;

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (105 + 172 - 218 + 117 ^ 25 + 73 - 82 + 115) & (2 + 60 - -63 + 5 ^ 174 + 101 - 116 + 18 ^ -" ".length());
        constants[1] = " ".length();
    }
}
