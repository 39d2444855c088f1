/*
 * Registers a Sarachnis helper plugin that gives the base plugin its task classes and keeps a
 * shared list of loot targets. Every item that spawns and can be picked up is added to that list
 * with its id and world location. getItems and setItems let other code read or replace the list.
 * Starting turns the interaction helper mode on, and stopping turns it off and empties the list.
 */
package gg.normetro.basics.sarachnis;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.TileItem;
import net.runelite.api.events.ItemSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.AttackTask;
import app.tasks.FoodTask2;
import app.tasks.LootTarget;
import app.tasks.PrayerFlicking;
import app.tasks.PrayerPotionTask2;
import app.tasks.TeleportOut;

@PluginDescriptor(
    name = "Squire Sarachnis",
    description = "Sarachnis Helper",
    enabledByDefault = false
)
@SquireUtil
public class SquireSarachnis extends SquirePlugin
{

    @Inject
    SarachnisConfig config;

    /**
     * Shared by reference: getItems hands out this same list and setItems replaces it, so new
     * spawns go into whichever list was set last.
     */
    List<LootTarget> items = new ArrayList<>();

    @Provides
    SarachnisConfig provideConfig(ConfigManager manager)
    {
        return manager.getConfig(SarachnisConfig.class);
    }


    public void setItems(List<LootTarget> items)
    {
        this.items = items;
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class[]
            {
                PrayerFlicking.class,
                AttackTask.class,
                FoodTask2.class,
                TeleportOut.class,
                PrayerPotionTask2.class
            };
    }

    @Subscribe
    private void onItemSpawned(final ItemSpawned event)
    {
        final TileItem item = event.getItem();
        // Items the player cannot pick up are never recorded. This class removes entries only in
        // onStop, not when an item despawns.
        if (!item.canPickup()) // Player cannot pick up item
        {
            return;
        }

        LootTarget lootItem = new LootTarget();
        lootItem.setItemId(item.getId());
        lootItem.setLocation(item.getWorldLocation());
        // Goes through getItems rather than the field, so a list passed to setItems also receives
        // new spawns.
        getItems().add(lootItem);
    }

    @Override
    protected void onStart()
    {
        InteractionManager.setHelper(true);
    }

    @Override
    protected void onStop()
    {
        InteractionManager.setHelper(false);
        // Clearing empties the current list object itself, including one that was handed in
        // through setItems.
        items.clear();
    }

    public List<LootTarget> getItems()
    {
        return items;
    }
}
