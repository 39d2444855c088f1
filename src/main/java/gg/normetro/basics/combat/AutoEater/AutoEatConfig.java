/*
 * Sets the auto-eater's hitpoint and prayer thresholds and whether and when boosting potions are
 * drunk.
 */
package gg.normetro.basics.combat.AutoEater;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireautoeat")
public interface AutoEatConfig extends Config {

    @ConfigItem(keyName = "eatHP", name = "Eat at HP", description = "Eats when hitpoints are at or under this", position = 0)
    default int eatHP() {
        // The limit is inclusive: with the default 20, it eats at 20 hitpoints.
        return 20;
    }

    @ConfigItem(keyName = "drinkPrayAt", name = "Drink prayer at", description = "Drinks a prayer restore when prayer points are at or under this", position = 1)
    default int drinkPrayAt() {
        // The limit is inclusive: with the default 10, it drinks at 10 prayer points.
        return 10;
    }

    @ConfigItem(keyName = "drinkBoostPotions", name = "Drink boost potions", description = "Drinks boosting potions in combat", position = 2)
    default boolean drinkBoostPotions() {
        return false;
    }

    @ConfigItem(keyName = "boostAtPercentage", name = "Boost at percentage", description = "The boost percentage a boosting potion is drunk at", position = 3)
    default int boostAtPercentage() {
        // Used only when drinkBoostPotions is on.
        return 5;
    }
}
