package gg.normetro.basics.dagannothkings;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.tasks.FoodTask;
import app.tasks.LootTarget;
import app.tasks.LootingTask;
import app.tasks.NpcEventTracker;
import app.tasks.PrayerFlickTask;
import app.tasks.PrayerPotionTask;
import app.tasks.PrayerTickPredictor;
import app.tasks.TeleportTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileItem;
import net.runelite.api.events.ItemSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

@SquireUtil
@PluginDescriptor(
        name = "Squire Dagannoth Kings",
        description = "DK Helper",
        enabledByDefault = false
)
public class SquireDagannothKings extends SquirePlugin {
    // Items whose name contains this text are not added to the loot list
    private static final String EXCLUDED_NAME_PART = decrypt("Za9VxGUNkbQ=", "Wgzcu");

    @Inject
    private EventBus eventBus;
    @Inject
    private NpcEventTracker npcEventTracker;
    @Inject
    private PrayerTickPredictor prayerTickPredictor;
    @Inject
    DagannothKingConfig config;

    @Override
    protected void onStart() {
        InteractionManager.setHelper(true);
        eventBus.register(npcEventTracker);
        eventBus.register(prayerTickPredictor);
    }

    @Override
    protected void onStop() {
        InteractionManager.setHelper(false);
        loot.clear();
        eventBus.unregister(npcEventTracker);
        eventBus.unregister(prayerTickPredictor);
    }

    @Provides
    DagannothKingConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(DagannothKingConfig.class);
    }

    List<LootTarget> loot = new ArrayList<>();
    public List<LootTarget> getLoot() {
        return loot;
    }
    public void setLoot(List<LootTarget> loot) {
        this.loot = loot;
    }

    @Subscribe
    public void onItemSpawned(ItemSpawned event)
    {
        TileItem item = event.getItem();
        if(!item.canPickup()) {
            return;
        }

        LootTarget lootTarget = new LootTarget();
        final String itemName = item.getName();
        lootTarget.setItemId(item.getId());
        lootTarget.setLocation(item.getWorldLocation());

        if (itemName.contains(EXCLUDED_NAME_PART)) {
            return;
        }
        loot.add(lootTarget);
        System.out.println("Adding " + Static.getClient().getItemDefinition(lootTarget.getItemId()).getName() + " to items to loot");
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                PrayerFlickTask.class, FoodTask.class, TeleportTask.class, PrayerPotionTask.class, LootingTask.class
        };
    }

    // Decodes a Base64 Blowfish-encrypted string, keyed with the MD5 digest of the given key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
