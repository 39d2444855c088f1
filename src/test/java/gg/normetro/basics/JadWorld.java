/*
 * A TickWorld script that places the player eight tiles from Jad and, at the two set ticks, sets
 * Jad's animation and posts AnimationChanged so a plug-in can react; every other tick changes
 * nothing.
 */
package gg.normetro.basics;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.standin.Launcher;

/**
 * The Fight Cave: Jad winds up a ranged attack (7593) at tick 3 and a magic one (7592) at tick 7; each
 * protection prayer is due two ticks later.
 */
public class JadWorld extends TickWorld {

    public static final int RANGED_TICK = 3;
    public static final int MAGIC_TICK = 7;

    public final NPC jad = new NPC(3127, "TzTok-Jad", new WorldPoint(2400, 5088, 0));

    @Override
    public void accept(Client client) {
        client.localPlayer = new Player("Squire", new WorldPoint(2400, 5080, 0));
        client.npcs.add(jad);
    }

    @Override
    public void act(Launcher host, int tick) {
        if (tick == RANGED_TICK || tick == MAGIC_TICK) {
            // The animation is set before posting, so handlers reading it from the NPC see the new
            // value.
            jad.animation = tick == RANGED_TICK ? 7593 : 7592;
            host.eventBus.post(new AnimationChanged(jad));
        }
    }
}
