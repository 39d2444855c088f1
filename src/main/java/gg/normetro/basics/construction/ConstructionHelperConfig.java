package gg.normetro.basics.construction;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireconstruction")
public interface ConstructionHelperConfig extends Config {

    @ConfigItem(keyName = "removeObjectID", name = "Remove object id", description = "The built object to remove", position = 0)
    default int removeObjectID() {
        return 13298;
    }

    @ConfigItem(keyName = "buildObjectID", name = "Build object id", description = "The space to build on", position = 1)
    default int buildObjectID() {
        return 15298;
    }

    @ConfigItem(keyName = "buildOption", name = "Build option", description = "The key of the build menu option", position = 2)
    default int buildOption() {
        return 6;
    }
}
