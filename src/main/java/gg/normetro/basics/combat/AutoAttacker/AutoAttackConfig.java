/*
 * Sets the auto-attacker's options: how NPCs are chosen and where it may stay, which weapon it
 * switches to for specials and how it teleports after a slayer task.
 */
package gg.normetro.basics.combat.AutoAttacker;

import app.tasks.TeleportItem;
import app.tasks.TeleportSpell;
import app.tasks.TeleportType;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireautoattack")
public interface AutoAttackConfig extends Config {

    @Getter
    @AllArgsConstructor
    enum SpecWeapon {
        /**
         * Each weapon has its item id, the special energy one special costs and whether it takes
         * both hands.
         */
        DRAGON_DAGGER(1215, 25, false),
        DRAGON_DAGGER_PP(5698, 25, false),
        DRAGON_WARHAMMER(13576, 50, false),
        /**
         * Two-handed weapons also occupy the shield slot, so switching to them empties it.
         */
        DRAGON_CLAWS(13652, 50, true),
        GRANITE_MAUL(4153, 60, true),
        ARMADYL_GODSWORD(11802, 50, true);

        private final int itemId;
        private final int specCost;
        private final boolean twoHanded;
    }

    @ConfigItem(keyName = "safeSpot", name = "Safe spot", description = "Stays near the tile the plug-in was started on, or stood on when this was switched on", position = 0)
    default boolean safeSpot() {
        return false;
    }

    @ConfigItem(keyName = "safeSpotRadius", name = "Safe spot radius", description = "How far from the safe spot it may be before walking back", position = 1)
    default int safeSpotRadius() {
        // The player may be this many tiles from the safe spot before walking back; the default is
        // 5.
        return 5;
    }

    @ConfigItem(keyName = "specWeapon", name = "Spec weapon", description = "The weapon switched to for a special attack", position = 2)
    default SpecWeapon specWeapon() {
        return SpecWeapon.DRAGON_DAGGER;
    }

    @ConfigItem(keyName = "npcName", name = "NPC name", description = "The name, or part of the name, of the NPC to attack", position = 3)
    default String npcName() {
        // An empty name is the default.
        return "";
    }

    @ConfigItem(keyName = "exactName", name = "Exact name", description = "Attacks only NPCs with exactly that name", position = 4)
    default boolean exactName() {
        // When off, any NPC whose name contains the text can be attacked, so "goblin" also matches
        // longer goblin names.
        return false;
    }

    @ConfigItem(keyName = "npcDistance", name = "NPC distance", description = "The farthest, in tiles and path length, an NPC may be", position = 5)
    default int npcDistance() {
        // Distance is checked both in straight tiles and in path length, so an NPC 8 tiles away
        // behind a wall can still be too far.
        return 10;
    }

    @ConfigItem(keyName = "fillSlayer", name = "Fill slayer task", description = "Copies the slayer task's name into the NPC name", position = 6)
    default boolean fillSlayer() {
        // Copies the slayer task's name into npcName, which replaces whatever name was set by
        // hand.
        return false;
    }

    @ConfigItem(keyName = "teleportAfterTask", name = "Teleport after task", description = "Teleports when the slayer task is done", position = 7)
    default boolean teleportAfterTask() {
        return false;
    }

    @ConfigItem(keyName = "teleportType", name = "Teleport type", description = "How to teleport after the task", position = 8)
    default TeleportType teleportType() {
        // Only one of teleportSpell and teleportItem is used, according to this type.
        return TeleportType.TAB;
    }

    @ConfigItem(keyName = "teleportSpell", name = "Teleport spell", description = "The spell cast with the SPELL type", position = 9)
    default TeleportSpell teleportSpell() {
        // Used only with the SPELL type.
        return TeleportSpell.VARROCK;
    }

    @ConfigItem(keyName = "teleportItem", name = "Teleport item", description = "The item used with the ITEM type", position = 10)
    default TeleportItem teleportItem() {
        // Used only with the ITEM type.
        return TeleportItem.ECTOPHIAL;
    }
}
