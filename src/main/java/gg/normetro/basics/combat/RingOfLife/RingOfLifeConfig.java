/*
 * Sets the ring-of-life helper's emergency teleport: the hitpoint trigger, whether the Squire
 * plug-ins stop afterwards and which spell or item teleports.
 */
package gg.normetro.basics.combat.RingOfLife;

import app.tasks.TeleportItem;
import app.tasks.TeleportSpell;
import app.tasks.TeleportType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireringoflife")
public interface RingOfLifeConfig extends Config {

	@ConfigItem(keyName = "teleHP", name = "Teleport at HP", description = "Teleports when hitpoints are at or under this", position = 0)
	default int teleHP() {
		// The limit is inclusive: with the default 10, it teleports at 10 hitpoints.
		return 10;
	}

	@ConfigItem(keyName = "logOutOnTrigger", name = "Stop after teleport", description = "Stops the Squire plug-ins once a teleport has been taken", position = 1)
	default boolean logOutOnTrigger() {
		// Despite the key name, this stops the Squire plug-ins once the teleport has been taken.
		return false;
	}

	@ConfigItem(keyName = "teleportType", name = "Teleport type", description = "A spell, or else a teleport item", position = 2)
	default TeleportType teleportType() {
		// The item is the default way to teleport.
		return TeleportType.ITEM;
	}

	@ConfigItem(keyName = "teleportSpell", name = "Teleport spell", description = "The spell cast with the SPELL type", position = 3)
	default TeleportSpell teleportSpell() {
		// Used only with the SPELL type.
		return TeleportSpell.VARROCK;
	}

	@ConfigItem(keyName = "teleportItem", name = "Teleport item", description = "The item used with the ITEM type; any held teleport item when it is missing", position = 4)
	default TeleportItem teleportItem() {
		// If this item is not held, any held teleport item is used instead.
		return TeleportItem.ECTOPHIAL;
	}
}
