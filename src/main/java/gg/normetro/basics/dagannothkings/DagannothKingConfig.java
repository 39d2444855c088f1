package gg.normetro.basics.dagannothkings;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiredagannothkings")
public interface DagannothKingConfig extends Config {

    @ConfigItem(keyName = "eatMissingHealth", name = "Eat at missing health", description = "Eat once this much health is missing", position = 0)
    default int eatMissingHealth() {
        return 20;
    }

    @ConfigItem(keyName = "restorePrayerLevel", name = "Restore prayer below", description = "Drink a prayer potion below these prayer points", position = 1)
    default int restorePrayerLevel() {
        return 20;
    }
}
