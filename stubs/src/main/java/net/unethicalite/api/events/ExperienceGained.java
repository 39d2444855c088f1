/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.events;

import net.runelite.api.Skill;

public class ExperienceGained {

    private final Skill skill;

    public ExperienceGained(Skill skill) {
        this.skill = skill;
    }

    public Skill getSkill() {
        return skill;
    }
}
