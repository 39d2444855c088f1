/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {
    public static int getLevel(Skill skill) {
        return Static.getClient().getRealSkillLevel(skill);
    }

    public static int getBoostedLevel(Skill skill) {
        return Static.getClient().getBoostedSkillLevel(skill);
    }

    public static int getExperience(Skill skill) {
        return Static.getClient().experience.getOrDefault(skill, 0);
    }
}
