package gg.normetro.basics.log;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirerelog")
public interface RelogConfig extends Config {

    @ConfigItem(keyName = "worldHopPlayer", name = "Hop on player", description = "Hops when another player is loaded", position = 0)
    default boolean worldHopPlayer() {
        return false;
    }

    @ConfigItem(keyName = "worldHopMinutes", name = "Hop every minutes", description = "Hops after this many minutes; 0 turns the timer off", position = 1)
    default int worldHopMinutes() {
        return 0;
    }

    @ConfigItem(keyName = "stayInRegion", name = "Stay in region", description = "Hops only to worlds in the current world's location", position = 2)
    default boolean stayInRegion() {
        return false;
    }

    @ConfigItem(keyName = "hopSpecificWorlds", name = "Hop to specific worlds", description = "Hops only to the listed worlds", position = 3)
    default boolean hopSpecificWorlds() {
        return false;
    }

    @ConfigItem(keyName = "worlds", name = "Worlds", description = "The world numbers to hop to", position = 4)
    default String worlds() {
        return "";
    }

    @ConfigItem(keyName = "ignoreInstances", name = "Ignore instances", description = "Does not hop inside an instance", position = 5)
    default boolean ignoreInstances() {
        return false;
    }

    @ConfigItem(keyName = "logOutPlayer", name = "Log out", description = "Logs out after the set minutes and stays logged out; no hops meanwhile", position = 6)
    default boolean logOutPlayer() {
        return false;
    }

    @ConfigItem(keyName = "logoutMinutes", name = "Log out after minutes", description = "Minutes logged in before logging out", position = 7)
    default int logoutMinutes() {
        return 30;
    }

    @ConfigItem(keyName = "notifyPlayer", name = "Notify on player", description = "Notifies once for each player that appears", position = 8)
    default boolean notifyPlayer() {
        return false;
    }
}
