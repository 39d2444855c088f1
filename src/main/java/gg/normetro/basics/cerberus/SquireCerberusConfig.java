/*
 * Sets the Cerberus helper's banking, eating, prayer-potion and emergency-teleport thresholds, and
 * whether ashes are scattered.
 */
package gg.normetro.basics.cerberus;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelection;

@ConfigGroup("squirecerberus")
public interface SquireCerberusConfig extends Config {

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The items to withdraw at the bank, as \"id:amount,id:amount\"; empty banks never", position = 0)
    default LoadoutSelection bankLoadout() {
        // The empty loadout string is the default, which means no banking.
        return new LoadoutSelection("");
    }

    @ConfigItem(keyName = "eatAtHealth", name = "Eat at health", description = "Eats during the fight below this many hitpoints", position = 1)
    default int eatAtHealth() {
        // HealTask eats while hitpoints are strictly below this, so the default eats at 49 and
        // below.
        return 50;
    }

    @ConfigItem(keyName = "drinkAtPrayer", name = "Drink at prayer", description = "Drinks a prayer potion below these prayer points", position = 2)
    default int drinkAtPrayer() {
        return 20;
    }

    @ConfigItem(keyName = "drinkAtPrayerGhost", name = "Drink at prayer (ghosts)", description = "Drinks a prayer potion below these prayer points while ghosts are up", position = 3)
    default int drinkAtPrayerGhost() {
        // A separate, higher prayer threshold applies while ghosts are up. With defaults, potions
        // are drunk below 40 prayer then and below 20 otherwise.
        return 40;
    }

    @ConfigItem(keyName = "forceTeleportAtHp", name = "Teleport at health", description = "Teleports out at or below this many hitpoints when no food is left", position = 4)
    default int forceTeleportAtHp() {
        // Applies only when no food is left. With the default, it teleports out at 20 hitpoints or
        // fewer.
        return 20;
    }

    @ConfigItem(keyName = "scatterAshes", name = "Scatter ashes", description = "Scatters infernal ashes", position = 5)
    default boolean scatterAshes() {
        return false;
    }
}
