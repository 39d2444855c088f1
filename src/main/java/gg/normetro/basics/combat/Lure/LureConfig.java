/*
 * Sets the lurer's toggle key, its lure spot and the item ids of the tagging weapon and of the
 * gear worn once nothing is left to lure.
 */
package gg.normetro.basics.combat.Lure;

import app.tasks.LureSpot;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("squirelurer")
public interface LureConfig extends Config {

    @ConfigItem(keyName = "activate", name = "Toggle key", description = "Starts and stops luring", position = 0)
    default Keybind activate() {
        // With no key bound, luring cannot be started or stopped by key.
        return Keybind.NOT_SET;
    }

    @ConfigItem(keyName = "luring", name = "Lure spot", description = "npcId;x,y,width,height;startX,startY;endX,endY;plane", position = 1)
    default LureSpot luring() {
        // The default area has width and height 0, so LureSpot.isInArea is false for every tile
        // and nothing is lured until a spot is set.
        return new LureSpot("-1;0,0,0,0;0,0;0,0;0");
    }

    @ConfigItem(keyName = "tagging", name = "Tagging weapon", description = "Item id of the weapon that tags the NPCs", position = 2)
    default int tagging() {
        // -1 means no tagging weapon is set.
        return -1;
    }

    @ConfigItem(keyName = "primaryWeaponID", name = "Primary weapon", description = "Item id of the weapon worn when nothing is left to lure", position = 3)
    default int primaryWeaponID() {
        return -1;
    }

    @ConfigItem(keyName = "usingSecondary", name = "Use secondary", description = "Also wears a secondary item when nothing is left to lure", position = 4)
    default boolean usingSecondary() {
        // When off, secondaryWeaponID is not worn.
        return false;
    }

    @ConfigItem(keyName = "secondaryWeaponID", name = "Secondary weapon", description = "Item id of the secondary item, such as a shield", position = 5)
    default int secondaryWeaponID() {
        return -1;
    }
}
