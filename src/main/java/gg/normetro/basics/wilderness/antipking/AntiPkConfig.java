package gg.normetro.basics.wilderness.antipking;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireantipk")
public interface AntiPkConfig extends Config {

    @ConfigItem(keyName = "onlySkulled", name = "Only skulled", description = "Reacts only to skulled players", position = 0)
    default boolean onlySkulled() {
        return false;
    }

    @ConfigItem(keyName = "ignoreGear", name = "Ignore gear", description = "Reacts to every attackable player, whatever they wear", position = 1)
    default boolean ignoreGear() {
        return false;
    }

    @ConfigItem(keyName = "alwaysLogout", name = "Always log out", description = "Logs out instead of using a protection item", position = 2)
    default boolean alwaysLogout() {
        return false;
    }
}
