/*
 * Predicts which protection prayer an upcoming game tick calls for, based on NPC attack
 * animations. Each NPC animation change is matched to an NpcAttack; when the animation matches,
 * the attack's prayer is stored under the client tick count plus a delay. getPrayerForTick later
 * reads that map, with a fallback. Both paths share prayersByTick and measure ticks from
 * Client.getTickCount.
 */
package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerTickPredictor {
    private final Client client;
    private static int[] constants;
    /**
     * Absolute game tick mapped to prayer, written by schedulePrayer and read by getPrayerForTick.
     */
    private final Map<Integer, Prayer> prayersByTick = new HashMap<>();

    static {
        initConstants();
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged changed) {
        Actor actor = changed.getActor();
        // Players are skipped; any other actor is cast to NPC.
        if (!isNonZero(actor instanceof Player ? 1 : 0)) {
            NpcAttack attack = NpcAttack.forNpc((NPC)actor);
            if (!isNull(attack)) {
                // Only the attack's own animation schedules anything; other animations of the same
                // NPC return early.
                if (notEquals(actor.getAnimation(), attack.getAnimationId())) {
                    return;
                }

                // Two attack ids are due on the current tick (delay 0); every other attack is
                // scheduled 4 ticks ahead.
                if (intEquals(attack.getId(), constants[0])) {
                    System.out.println(attack.getPrayer());
                    this.schedulePrayer(constants[1], attack.getPrayer());
                } else if (intEquals(attack.getId(), constants[2])) {
                    this.schedulePrayer(constants[1], attack.getPrayer());
                } else {
                    this.schedulePrayer(constants[3], attack.getPrayer());
                }

            }
        }
    }

    private static boolean notEquals(int left, int right) {
        return left != right;
    }

    // A missile protection already scheduled for the tick is never overwritten
    private void schedulePrayer(int ticksAhead, Prayer prayer) {
        // Example: at tick 500 with a delay of 4, the entry goes under tick 504.
        int tick = this.client.getTickCount() + ticksAhead;
        if (!isNonZero(this.prayersByTick.containsKey(tick) ? 1 : 0) || !isSameObject(this.prayersByTick.get(tick), Prayer.PROTECT_FROM_MISSILES)) {
            this.prayersByTick.put(this.client.getTickCount() + ticksAhead, prayer);
        }
    }

    @Inject
    public PrayerTickPredictor(Client client) {
        this.client = client;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Example: an attack scheduled 4 ahead at tick 500 is found by getPrayerForTick(3, ...) at
     * tick 501; an empty tick yields PROTECT_FROM_MAGIC or PROTECT_ITEM depending on
     * magicFallback.
     */
    public Prayer getPrayerForTick(int ticksAhead, boolean magicFallback) {
        Integer tick = this.client.getTickCount() + ticksAhead;
        Prayer fallback;
        if (isNonZero(magicFallback ? 1 : 0)) {
            fallback = Prayer.PROTECT_FROM_MAGIC;
        } else {
            fallback = Prayer.PROTECT_ITEM;
        }

        return this.prayersByTick.getOrDefault(tick, fallback);
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean isSameObject(Object left, Object right) {
        return left == right;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 104;
        constants[1] = 0;
        constants[2] = 2267;
        constants[3] = 4;
    }
}
