/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {

    /** The current (boosted or drained) level; 1 where the world sets none. */
    public static int getBoostedLevel(Skill skill) {
        return Static.getClient().getBoostedSkillLevel(skill);
    }
}
