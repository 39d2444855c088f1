/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.kit;

public enum KitType {
    HEAD, CAPE, AMULET, WEAPON, TORSO, SHIELD, LEGS, HANDS, BOOTS
}
