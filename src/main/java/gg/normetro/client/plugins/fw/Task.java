/*
 * Base of a task: run reports whether it acted, isEnabled lets the manager skip it for a cycle,
 * and sleep waits whole game ticks by polling the client's tick count every 5 ms.
 */
package gg.normetro.client.plugins.fw;

import net.unethicalite.client.Static;

/**
 * One step of a plug-in, run by its {@link TaskManager} once per game tick off the client thread.
 */
public abstract class Task {

    /**
     * @return false when there is nothing to do, true when the task acted this cycle
     */
    public abstract boolean run();

    public boolean isEnabled() {
        return true;
    }

    /**
     * Blocks the calling thread until the given number of game ticks have passed.
     */
    protected void sleep(int ticks) {
        // With ticks at 0 or below this returns at once; an interrupt ends the wait early and sets
        // the flag again so the caller can see it.
        final int until = Static.getClient().getTickCount() + ticks;
        try {
            while (Static.getClient().getTickCount() < until) {
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
