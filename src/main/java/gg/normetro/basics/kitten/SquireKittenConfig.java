package gg.normetro.basics.kitten;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirekitten")
public interface SquireKittenConfig extends Config {

    @Getter
    @AllArgsConstructor
    enum Spice {
        RED("Red spice"),
        ORANGE("Orange spice"),
        BROWN("Brown spice"),
        YELLOW("Yellow spice");

        private final String itemName;
    }

    @ConfigItem(keyName = "huntSpice", name = "Hunt spice", description = "Picks up the spice your cat finds and sends it hunting", position = 0)
    default boolean huntSpice() {
        return false;
    }

    @ConfigItem(keyName = "spiceType", name = "Spice", description = "The spice to pick up", position = 1)
    default Spice spiceType() {
        return Spice.RED;
    }
}
