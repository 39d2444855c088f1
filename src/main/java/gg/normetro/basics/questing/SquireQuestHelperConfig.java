package gg.normetro.basics.questing;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("squirequesthelper")
public interface SquireQuestHelperConfig extends Config {

    @ConfigItem(keyName = "toggle", name = "Toggle hotkey", description = "Turns the quest helper on and off", position = 0)
    default Keybind toggle() {
        return Keybind.NOT_SET;
    }
}
