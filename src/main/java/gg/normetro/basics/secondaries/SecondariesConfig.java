package gg.normetro.basics.secondaries;

import app.tasks.Secondary;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@ConfigGroup("squiresecondaries")
public interface SecondariesConfig extends Config {

    @ConfigItem(keyName = "secondary", name = "Secondary", description = "What to gather; for fungus, start on the tile to cast bloom from", position = 0)
    default Secondary secondary() {
        return Secondary.FUNGUS;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to walk to with a full inventory", position = 1)
    default BankLocation bank() {
        return BankLocation.FALADOR_WEST_BANK;
    }

    @ConfigItem(keyName = "restoreInPoh", name = "Restore in house", description = "Restore prayer at the pool in your house instead of a pool nearby", position = 2)
    default boolean restoreInPoh() {
        return false;
    }
}
