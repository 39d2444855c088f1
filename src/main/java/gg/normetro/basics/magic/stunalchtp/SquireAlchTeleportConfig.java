package gg.normetro.basics.magic.stunalchtp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirestunalchtp")
public interface SquireAlchTeleportConfig extends Config {

    @ConfigItem(keyName = "stunAlchOnly", name = "Alch and teleport only", description = "Skip the stun: alch while idle, then teleport", position = 0)
    default boolean stunAlchOnly() {
        return false;
    }
}
