/*
 * Wraps a single NPC and answers whether it is idle or playing an animation, reading isDead and
 * getAnimation on each call with nothing cached. For a non-null NPC the two answers are exact
 * opposites, and both are false when the NPC is null.
 */
package app.tasks;

import net.runelite.api.NPC;

public class NpcAnimationWatcher {
    /**
     * Animation id that means no animation is playing.
     */
    public static final int IDLE_ANIMATION = -1;
    private final NPC npc;

    public NpcAnimationWatcher(NPC npc) {
        this.npc = npc;
    }

    public NPC getNpc() {
        return this.npc;
    }

    /**
     * Death outranks animation: a dead NPC mid-animation still reports idle.
     */
    public boolean isIdle() {
        boolean result;
        if (isNotNull(this.npc) && (!isZero(this.npc.isDead() ? 1 : 0) || intEquals(this.npc.getAnimation(), IDLE_ANIMATION))) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean notEquals(int left, int right) {
        return left != right;
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    public boolean isAnimating() {
        boolean result;
        // All three conditions must hold, so a living NPC at -1 gives false.
        if (isNotNull(this.npc) && isZero(this.npc.isDead() ? 1 : 0) && notEquals(this.npc.getAnimation(), IDLE_ANIMATION)) {
            result = true;
            if (-" ".length() > "   ".length()) {
                return false;
            }
        } else {
            result = false;
        }

        return result;
    }
}
