/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package com.openosrs.client.util;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

public class PvPUtil {

    /** The wilderness level of a tile of the surface wilderness (from y 3520 up), 0 elsewhere. */
    public static int getWildernessLevelFrom(WorldPoint point) {
        return point.getY() < 3520 ? 0 : (point.getY() - 3520) / 8 + 1;
    }

    /** Whether the local player may attack the player: combat levels apart by no more than the wilderness level. */
    public static boolean isAttackable(Client client, Player player) {
        Player local = client.getLocalPlayer();
        int level = getWildernessLevelFrom(local.getWorldLocation());
        return level > 0 && Math.abs(local.combatLevel - player.combatLevel) <= level;
    }
}
