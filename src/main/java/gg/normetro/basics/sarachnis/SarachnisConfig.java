package gg.normetro.basics.sarachnis;

import lombok.Getter;
import lombok.experimental.Accessors;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiresarachnis")
public interface SarachnisConfig extends Config {

    /**
     * The special attack weapon, written as "itemId:energyThreshold:swapWeapon"; empty selects none.
     */
    @Getter
    @Accessors(fluent = true)
    class SpecWeapon {
        private final int itemId;
        private final int energyThreshold;
        private final boolean swapWeapon;

        public SpecWeapon(String value) {
            String[] parts = value.trim().isEmpty() ? new String[0] : value.trim().split(":");
            itemId = parts.length > 0 ? Integer.parseInt(parts[0].trim()) : -1;
            energyThreshold = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 100;
            swapWeapon = parts.length > 2 && Boolean.parseBoolean(parts[2].trim());
        }
    }

    @ConfigItem(keyName = "flickPiety", name = "Flick Piety", description = "Flick Piety instead of Ultimate Strength", position = 0)
    default boolean flickPiety() {
        return true;
    }

    @ConfigItem(keyName = "eatMissingHealth", name = "Eat at missing health", description = "Eat once this much health is missing", position = 1)
    default int eatMissingHealth() {
        return 20;
    }

    @ConfigItem(keyName = "restorePrayerLevel", name = "Restore prayer below", description = "Drink a prayer potion below these prayer points", position = 2)
    default int restorePrayerLevel() {
        return 20;
    }

    @ConfigItem(keyName = "specWeapon", name = "Spec weapon", description = "itemId:energyThreshold:swapWeapon; swapWeapon needs more than 2 free slots", position = 3)
    default SpecWeapon specWeapon() {
        return new SpecWeapon("");
    }
}
