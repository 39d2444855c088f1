package gg.normetro.basics.magic.grab;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiretelegrab")
public interface SquireTelegrabConfig extends Config {

    @ConfigItem(keyName = "target", name = "Item id", description = "The ground item to grab with Telekinetic Grab", position = 0)
    default int target() {
        return -1;
    }
}
