package gg.normetro.basics.magic.teleporter;

import app.tasks.TeleportOption;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireteleporter")
public interface SquireTeleporterConfig extends Config {

    @ConfigItem(keyName = "teleport", name = "Teleport", description = "The teleport to cast; Progressive casts the highest one you can", position = 0)
    default TeleportOption teleport() {
        return TeleportOption.PROGRESSIVE;
    }
}
