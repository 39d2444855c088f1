/*
 * Runs SquireJadFlicker in JadWorld and checks the latest prayer action after chosen ticks. A
 * ranged attack must bring the missile protection two ticks on, and a magic attack the magic one.
 * Another actor's animation or an unrecognised one must leave the magic prayer in place.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gg.normetro.basics.prayer.jad.SquireJadFlicker;

import net.runelite.api.Actor;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireJadFlickerTest {

    /**
     * Compared exactly with entries in the client's action log.
     */
    static final String MAGIC = "prayer flick [PROTECT_FROM_MAGIC]";
    static final String MISSILES = "prayer flick [PROTECT_FROM_MISSILES]";

    private static Launcher start(JadWorld world) throws Exception {
        Launcher host = Launcher.host();
        world.accept(host.client);
        host.start(SquireJadFlicker.class);
        return host;
    }

    @Test
    public void switchesToTheProtectionMatchingJadsAttackTwoTicksOn() throws Exception {
        JadWorld world = new JadWorld();
        Launcher host = start(world);

        // One tick after the ranged attack the missile flick must not have happened yet; it must
        // be the latest action one tick later.
        world.runTo(host, JadWorld.RANGED_TICK + 1);
        assertEquals(0, count(host.client, MISSILES));
        world.runTo(host, JadWorld.RANGED_TICK + 2);
        assertEquals(MISSILES, host.client.actions.get(host.client.actions.size() - 1));
        world.runTo(host, JadWorld.MAGIC_TICK + 1);
        // Every action after the first three is MISSILES, so nothing switches to magic before the
        // magic attack takes effect.
        assertTrue(host.client.actions.stream().skip(3).allMatch(MISSILES::equals));
        world.runTo(host, JadWorld.MAGIC_TICK + 2);
        host.stop();
        assertEquals(MAGIC, host.client.actions.get(host.client.actions.size() - 1));
    }

    @Test
    public void switchesForAnAttackDueOnTheTickItSkipsAfterASwitch() throws Exception {
        JadWorld world = new JadWorld();
        Launcher host = start(world);
        // Animation 7593 is posted before any tick runs, and by tick 3 the latest action must be
        // the missile flick.
        world.jad.animation = 7593;
        host.eventBus.post(new AnimationChanged(world.jad));
        world.runTo(host, 3);
        host.stop();
        assertEquals(MISSILES, host.client.actions.get(host.client.actions.size() - 1));
    }

    @Test
    public void keepsItsPrayerForOtherAnimationsAndPlayers() throws Exception {
        JadWorld world = new JadWorld();
        Launcher host = start(world);
        // A Player named Jad stands on Jad's tile with the same animation, so matching on the name
        // or tile alone would switch the prayer wrongly.
        Player player = new Player("Jad", world.jad.getWorldLocation());
        player.animation = 7593;
        world.jad.animation = 2651;
        for (Actor actor : new Actor[]{player, world.jad}) {
            host.eventBus.post(new AnimationChanged(actor));
        }
        world.runTo(host, 4);
        host.stop();
        // Every flick logged must be the magic one, so neither event changed the prayer.
        assertEquals(count(host.client, "prayer flick"), count(host.client, MAGIC));
    }
}
