/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Prayers {

    /** The boosted Prayer level. */
    public static int getPoints() {
        return Static.getClient().boostedLevels.getOrDefault(Skill.PRAYER, 0);
    }
}
