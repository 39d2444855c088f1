/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * Hitpoints come from the levels; special attack energy (tenths of a percent) is varp 300 and the
 * special attack switch varp 301.
 */
public class Combat {

    public static int getCurrentHealth() {
        return Static.getClient().boostedLevels.getOrDefault(Skill.HITPOINTS, 10);
    }

    public static int getMissingHealth() {
        Client client = Static.getClient();
        return client.realLevels.getOrDefault(Skill.HITPOINTS, 10) - getCurrentHealth();
    }

    public static int getSpecEnergy() {
        return Static.getClient().varps.getOrDefault(300, 1000) / 10;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().varps.getOrDefault(301, 0) == 1;
    }
}
