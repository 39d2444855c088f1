package gg.normetro.basics.repeat;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;

@ConfigGroup("squirequickmenu")
public interface SquireQuickMenuConfig extends Config {
}
