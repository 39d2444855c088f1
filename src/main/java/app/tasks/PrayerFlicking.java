package app.tasks;

import gg.normetro.basics.sarachnis.SarachnisConfig;
import gg.normetro.basics.sarachnis.SquireSarachnis;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Flicking")
public class PrayerFlicking extends Task {
    private final SquireSarachnis sarachnis;
    private final SarachnisConfig config;

    @Inject
    public PrayerFlicking(SarachnisConfig config, SquireSarachnis sarachnis) {
        this.config = config;
        this.sarachnis = sarachnis;
    }

    @Override
    public boolean run() {
        if (Skills.getBoostedLevel(Skill.PRAYER) <= 0) return false;

        List<Prayer> prayers = new ArrayList<>();
        NPC boss = NPCs.getNearest(8713);

        // Only act inside the boss area
        WorldArea area = new WorldArea(1830, 9889, 24, 23, 0);
        if (!area.contains(Players.getLocal())) return false;

        if (boss == null) {
            disableAllPrayers();
            return false;
        }

        // Melee vs ranged protection
        if (Players.getLocal().getWorldArea().canMelee(Static.getClient().getTopLevelWorldView(), boss.getWorldArea())) {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        } else {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        }

        // Offensive prayer
        if (config.flickPiety()) {
            prayers.add(Prayer.PIETY);
        } else {
            prayers.add(Prayer.ULTIMATE_STRENGTH);
            prayers.add(Prayer.INCREDIBLE_REFLEXES);
        }

        // Turn off the selected prayers that are active
        for (Prayer prayer : prayers) {
            if (Prayers.isEnabled(prayer)) {
                WidgetPackets.widgetFirstOption(Widgets.get(prayer.getWidgetInfo()));
            }
        }

        // Toggle each selected prayer again
        for (Prayer prayer : prayers) {
            if (!Prayers.isEnabled(prayer)) {
                sleep(1);
            }
            WidgetPackets.widgetFirstOption(Widgets.get(prayer.getWidgetInfo()));
        }

        return true;
    }

    /**
     * Disables all currently active prayers
     */
    private boolean disableAllPrayers() {
        for (Prayer prayer : Prayer.values()) {
            if (Prayers.isEnabled(prayer)) {
                Prayers.toggle(prayer);
            }
        }
        return false;
    }

}
