package gg.normetro.basics.prayer.prayerflicker;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("squireprayflick")
public interface PrayFlickerConfig extends Config {

    @ConfigItem(keyName = "flickHotkey", name = "Flick hotkey", description = "Switches flicking on and off", position = 0)
    default Keybind flickHotkey() {
        return Keybind.NOT_SET;
    }

    @ConfigItem(keyName = "keepPrayerOn", name = "Keep prayer on", description = "Leave quick prayers on while flicking is off", position = 1)
    default boolean keepPrayerOn() {
        return false;
    }
}
