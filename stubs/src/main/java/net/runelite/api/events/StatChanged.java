/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.Skill;

public class StatChanged {
    private final Skill skill;
    private final int xp;

    public StatChanged(Skill skill, int xp) {
        this.skill = skill;
        this.xp = xp;
    }

    public Skill getSkill() {
        return skill;
    }

    public int getXp() {
        return xp;
    }
}
