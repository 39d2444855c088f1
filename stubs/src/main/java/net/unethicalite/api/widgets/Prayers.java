/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * Prayers on and off are Client.activePrayers; prayer points are the boosted Prayer level; quick prayers are
 * on while varbit 4103 is 1.
 */
public class Prayers {

    private static final int QUICK_PRAYER_VARBIT = 4103;

    /** The boosted Prayer level. */
    public static int getPoints() {
        return Static.getClient().getBoostedSkillLevel(Skill.PRAYER);
    }

    public static void disableAll() {
        Static.getClient().activePrayers.clear();
        Static.getClient().act("prayer disableAll");
    }

    /**
     * Flicks the given prayers: they are the ones on afterwards.
     *
     * @return whether any of them was off and had to be switched on
     */
    public static boolean flick(List<Prayer> prayers) {
        Client client = Static.getClient();
        client.act("prayer flick " + prayers);
        client.activePrayers.retainAll(prayers);
        boolean switched = false;
        for (Prayer prayer : prayers) {
            switched |= client.activePrayers.add(prayer);
        }
        return switched;
    }

    public static boolean isEnabled(Prayer prayer) {
        return Static.getClient().activePrayers.contains(prayer);
    }

    /**
     * In this stub the active set changes at once, whereas with the client the click takes effect
     * only after the game applies it on a later tick.
     */
    public static void toggle(Prayer prayer) {
        Client client = Static.getClient();
        client.act("prayer toggle " + prayer);
        if (!client.activePrayers.remove(prayer)) {
            client.activePrayers.add(prayer);
        }
    }

    public static boolean isQuickPrayerEnabled() {
        return Static.getClient().varbits.getOrDefault(QUICK_PRAYER_VARBIT, 0) == 1;
    }

    public static void toggleQuickPrayer(boolean enabled) {
        Client client = Static.getClient();
        client.act("prayer quick " + (enabled ? "on" : "off"));
        client.varbits.put(QUICK_PRAYER_VARBIT, enabled ? 1 : 0);
    }

    /** The best offensive prayers the player has; the stand-in's player has none. */
    public static List<Prayer> getOffensive() {
        return List.of();
    }
}
