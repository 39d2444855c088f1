package gg.normetro.basics.loot;

import com.google.inject.Provides;

import app.tasks.AlchLootTask;
import app.tasks.BuyBonesTask;
import app.tasks.CustomLootTask;
import app.tasks.LootHeadTask;
import app.tasks.LootHerbsTask;
import app.tasks.LootTarget;
import app.tasks.LootValuablesTask;
import app.tasks.SoulBearerTask;
import app.tasks.WalkToLootTile;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ItemDespawned;
import net.runelite.api.events.ItemSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Prices;

@PluginDescriptor(
        name = "Squire Looter",
        description = "Picks up valuable loot, herbs and heads in range",
        enabledByDefault = false
)
@SquireUtil
public class SquireLooter extends SquirePlugin {
    // Loot whose stack is worth at least this much counts as valuable
    private static final int VALUABLE_VALUE = 10_000;

    // Written by the event thread and read by the task thread
    private final List<LootTarget> lootTargets = new CopyOnWriteArrayList<>();
    private final List<LootTarget> headLoot = new CopyOnWriteArrayList<>();
    private final List<LootTarget> herbLoot = new CopyOnWriteArrayList<>();
    private final List<LootTarget> valuableLoot = new CopyOnWriteArrayList<>();
    private volatile WorldPoint lootTile;
    private volatile WorldPoint returnTile;

    @Provides
    LooterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(LooterConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                LootValuablesTask.class,
                LootHerbsTask.class,
                LootHeadTask.class,
                CustomLootTask.class,
                AlchLootTask.class,
                BuyBonesTask.class,
                SoulBearerTask.class,
                WalkToLootTile.class
        };
    }

    @Subscribe
    private void onItemSpawned(ItemSpawned event) {
        TileItem item = event.getItem();
        if (!item.canPickup()) {
            return;
        }

        LootTarget target = new LootTarget();
        target.setItemId(item.getId());
        target.setLocation(item.getWorldLocation());
        lootTargets.add(target);

        List<LootTarget> list;
        String name = item.getName();
        if (name != null && name.startsWith("Ensouled")) {
            list = headLoot;
        } else if (name != null && name.startsWith("Grimy")) {
            list = herbLoot;
        } else if ((long) Prices.getItemPrice(item.getId()) * item.getQuantity() >= VALUABLE_VALUE) {
            list = valuableLoot;
        } else {
            return;
        }

        // The tile stood on when the first loot of a kill falls is the one to walk back to
        Player local = Players.getLocal();
        if (headLoot.isEmpty() && herbLoot.isEmpty() && valuableLoot.isEmpty() && local != null) {
            returnTile = local.getWorldLocation();
        }
        lootTile = item.getWorldLocation();
        list.add(target);
    }

    @Subscribe
    private void onItemDespawned(ItemDespawned event) {
        TileItem item = event.getItem();
        LootTarget target = new LootTarget();
        target.setItemId(item.getId());
        target.setLocation(item.getWorldLocation());
        lootTargets.remove(target);
        headLoot.remove(target);
        herbLoot.remove(target);
        valuableLoot.remove(target);
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {
        lootTargets.clear();
        headLoot.clear();
        herbLoot.clear();
        valuableLoot.clear();
        lootTile = null;
        returnTile = null;
    }

    public List<LootTarget> getLootTargets() {
        return lootTargets;
    }

    public List<LootTarget> getHeadLoot() {
        return headLoot;
    }

    public List<LootTarget> getHerbLoot() {
        return herbLoot;
    }

    public List<LootTarget> getValuableLoot() {
        return valuableLoot;
    }

    public WorldPoint getLootTile() {
        return lootTile;
    }

    public WorldPoint getReturnTile() {
        return returnTile;
    }
}
