/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat {
    public static int getCurrentHealth() {
        return Static.getClient().getBoostedSkillLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth() {
        return Static.getClient().getRealSkillLevel(Skill.HITPOINTS) - getCurrentHealth();
    }

    /** Drinks a potion that boosts the combat skills; the stand-in records the call. */
    public static boolean drinkBoostingPotion(int boost) {
        Static.getClient().act("drink boosting potion " + boost);
        return true;
    }

    /** Special attack energy in percent (varp 300 holds tenths). */
    public static int getSpecEnergy() {
        return Static.getClient().varps.getOrDefault(300, 0) / 10;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().varps.getOrDefault(301, 0) == 1;
    }

    public static void toggleSpec() {
        Static.getClient().varps.put(301, isSpecEnabled() ? 0 : 1);
        Static.getClient().act("toggle spec");
    }
}
