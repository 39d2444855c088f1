package gg.normetro.basics.shop;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireshop")
public interface SquireShopConfig extends Config {

    @ConfigItem(keyName = "buyItemId", name = "Item id", description = "The item to buy", position = 0)
    default int buyItemId() {
        return 0;
    }

    @ConfigItem(keyName = "moreItemIds", name = "More item ids", description = "Further items to buy, separated by commas", position = 1)
    default String moreItemIds() {
        return "";
    }

    @ConfigItem(keyName = "itemMinStock", name = "Minimum stock", description = "Buy only while the shop holds at least this many", position = 2)
    default int itemMinStock() {
        return 0;
    }

    @ConfigItem(keyName = "shopperId", name = "Shop id", description = "The id of the shopkeeper or shop object to trade with", position = 3)
    default int shopperId() {
        return 0;
    }
}
