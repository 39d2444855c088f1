package gg.normetro.basics.inventory;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireinventory")
public interface InventoryAsisstantConfig extends Config {

    @ConfigItem(keyName = "itemsToDrop", name = "Items to drop", description = "Ids of the items to drop, separated by commas", position = 0)
    default String itemsToDrop() {
        return "";
    }

    @ConfigItem(keyName = "amountToDrop", name = "Amount to drop", description = "Starts dropping once this many of the items are held, or the inventory is full", position = 1)
    default int amountToDrop() {
        return 28;
    }
}
