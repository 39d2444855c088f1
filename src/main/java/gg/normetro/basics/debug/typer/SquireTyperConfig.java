package gg.normetro.basics.debug.typer;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiretyper")
public interface SquireTyperConfig extends Config {

    @ConfigItem(keyName = "msg", name = "Message", description = "What to type; nothing is typed while empty", position = 0)
    default String msg() {
        return "";
    }

    @ConfigItem(keyName = "tickDelay", name = "Tick delay", description = "Ticks to wait between messages, varied by 10%", position = 1)
    default int tickDelay() {
        return 10;
    }
}
