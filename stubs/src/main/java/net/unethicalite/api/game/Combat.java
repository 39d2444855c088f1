/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.game;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Combat queries from the stand-in world: hitpoints are the boosted Hitpoints level, the special attack
 * energy is varp 300 (tenths of a percent) and the special attack is on while varp 301 is 1.
 */
public class Combat {

    public static int getCurrentHealth() {
        return Static.getClient().getBoostedSkillLevel(Skill.HITPOINTS);
    }

    public static boolean drinkBoostingPotion(int percent) {
        Static.getClient().act("drink boosting-potion " + percent);
        return true;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().varps.getOrDefault(301, 0) == 1;
    }

    public static int getSpecEnergy() {
        return Static.getClient().varps.getOrDefault(300, 0) / 10;
    }

    /** The nearest NPC that matches and is not fighting someone other than the local player. */
    public static NPC getAttackableNPC(Predicate<NPC> filter) {
        Player local = Players.getLocal();
        return Static.getClient().npcs.stream()
                .filter(n -> n.getInteracting() == null || n.getInteracting() == local)
                .filter(filter)
                .min(Comparator.comparingInt(n -> n.distanceTo(local)))
                .orElse(null);
    }

    public static int getMissingHealth() {
        return Static.getClient().getRealSkillLevel(Skill.HITPOINTS) - getCurrentHealth();
    }

    public static void toggleSpec() {
        Static.getClient().varps.put(301, isSpecEnabled() ? 0 : 1);
        Static.getClient().act("toggle spec");
    }

    /** Poisoned while the poison varp (102) is above 0. */
    public static boolean isPoisoned() {
        return Vars.getVarp(102) > 0;
    }
}
