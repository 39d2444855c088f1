package gg.normetro.basics.loot;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirelooter")
public interface LooterConfig extends Config {

    @ConfigItem(keyName = "lootRange", name = "Loot range", description = "How many tiles away loot is picked up", position = 0)
    default int lootRange() {
        return 10;
    }

    @ConfigItem(keyName = "custom", name = "Custom items", description = "Ids of further items to pick up", position = 1)
    default String custom() {
        return "";
    }

    @ConfigItem(keyName = "alch", name = "Alch items", description = "Ids of held items to high-alch", position = 2)
    default String alch() {
        return "";
    }

    @ConfigItem(keyName = "buryBones", name = "Bury bones", description = "Bury bones that are picked up", position = 3)
    default boolean buryBones() {
        return false;
    }

    @ConfigItem(keyName = "useSoulBearer", name = "Use soul bearer", description = "Send picked-up heads with the soul bearer", position = 4)
    default boolean useSoulBearer() {
        return false;
    }

    @ConfigItem(keyName = "safespot", name = "Safespot", description = "Walk back to the tile stood on before looting", position = 5)
    default boolean safespot() {
        return false;
    }
}
