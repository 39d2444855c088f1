/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat {

    public static int getMissingHealth() {
        return Static.getClient().realLevels.getOrDefault(Skill.HITPOINTS, 10) - Static.getClient().boostedLevels.getOrDefault(Skill.HITPOINTS, 10);
    }
}
