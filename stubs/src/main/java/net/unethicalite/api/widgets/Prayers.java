/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Prayers {

    /** The boosted Prayer level. */
    public static int getPoints() {
        return Static.getClient().getBoostedSkillLevel(Skill.PRAYER);
    }

    public static void disableAll() {
        Static.getClient().activePrayers.clear();
        Static.getClient().act("prayer disableAll");
    }

    /** Flicks the given prayers: they are the ones on afterwards. */
    public static boolean flick(List<Prayer> prayers) {
        Static.getClient().activePrayers.retainAll(prayers);
        Static.getClient().activePrayers.addAll(prayers);
        Static.getClient().act("prayer flick " + prayers);
        return true;
    }
}
