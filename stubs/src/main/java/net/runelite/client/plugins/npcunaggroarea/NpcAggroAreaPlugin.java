/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.plugins.npcunaggroarea;

import java.time.Instant;
import java.util.Arrays;

import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.Plugin;

/**
 * The game client's NPC aggression timer. The stand-in works nothing out: it answers the timer's end and
 * the safe centres from the config values npcUnaggroArea.endTime (an ISO instant) and
 * npcUnaggroArea.safeCenters ("x,y,plane;x,y,plane").
 */
public class NpcAggroAreaPlugin extends Plugin {

    private static final String GROUP = "npcUnaggroArea";

    @Inject
    private ConfigManager configManager;

    /** When the aggression timer ends; null when there is no timer. */
    public Instant getEndTime() {
        String time = configManager.getConfiguration(GROUP, "endTime");
        return time == null ? null : Instant.parse(time.trim());
    }

    public WorldPoint[] getSafeCenters() {
        String centers = configManager.getConfiguration(GROUP, "safeCenters");
        if (centers == null || centers.trim().isEmpty()) {
            return new WorldPoint[0];
        }
        return Arrays.stream(centers.split(";")).map(c -> c.trim().split(","))
                .map(c -> new WorldPoint(Integer.parseInt(c[0].trim()), Integer.parseInt(c[1].trim()), Integer.parseInt(c[2].trim())))
                .toArray(WorldPoint[]::new);
    }
}
