/*
 * Polling helpers for the plug-in tests. until retries a condition every 5 ms for up to five
 * seconds, count filters the client's recorded action strings, and cycle ticks once and then waits
 * until the task worker has finished reacting. cycle finds the worker by its thread name and
 * judges it idle from its stack and its waited count, read through the JMX thread bean.
 */
package gg.normetro;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.Comparator;
import java.util.Optional;
import java.util.function.BooleanSupplier;

import net.runelite.api.Client;
import net.runelite.client.standin.Launcher;

/** Test helper: bounded polls on the stand-in's action log and the plug-in's task worker. */
public final class Await {

    private static final ThreadMXBean THREADS = ManagementFactory.getThreadMXBean();

    private Await() {
    }

    /** Waits up to five seconds for the condition; fails the test if it does not come. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** How many recorded actions start with the given text. */
    public static long count(Client client, String prefix) {
        return client.actions.stream().filter(a -> a.startsWith(prefix)).count();
    }

    /** A fixed wait, only where nothing else can show that a thing did not happen. */
    public static void settle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * One game tick, then waits until the plug-in's task worker is idle until the next one: it has run the cycle that
     * tick asked for and waits in its loop, or a task's sleep has seen the tick and sleeps on, or it has ended.
     */
    public static void cycle(Launcher host) {
        String name = host.plugin.getClass().getSimpleName() + "-tasks";
        Optional<Thread> worker = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals(name)).max(Comparator.comparingLong(Thread::getId));
        // These waited counts, taken before and after the tick, give idle its baselines; with no
        // worker thread cycle returns at once.
        long before = worker.map(Await::waits).orElse(0L);
        host.tick();
        long after = worker.map(Await::waits).orElse(0L);
        worker.ifPresent(t -> until(() -> idle(t, before, after)));
    }

    private static long waits(Thread thread) {
        ThreadInfo info = THREADS.getThreadInfo(thread.getId());
        // A thread that has ended has no info and counts as 0.
        return info == null ? 0 : info.getWaitedCount();
    }

    private static boolean idle(Thread worker, long waitsBefore, long waitsAfter) {
        ThreadInfo info = THREADS.getThreadInfo(worker.getId(), Integer.MAX_VALUE);
        if (info == null) {
            // No info means the thread has ended, which counts as idle.
            return true;
        }
        for (StackTraceElement frame : info.getStackTrace()) {
            // Frames run from the top of the stack, so a task's sleep is found before the manager
            // frames beneath it.
            if (frame.getClassName().equals(Task.class.getName()) && frame.getMethodName().equals("sleep")) {
                // two sleeps of its poll since the tick: it has looked at the tick count since and sleeps on
                return info.getWaitedCount() >= waitsAfter + 2;
            }
            if (frame.getClassName().equals(TaskManager.class.getName())) {
                // The first manager frame decides: the worker is idle only if it is parked in
                // lock.wait inside work and has entered a wait at least once since before the
                // tick, so it has woken for the tick and gone back to waiting.
                return frame.getMethodName().equals("work") && info.getThreadState() == Thread.State.WAITING
                        && info.getWaitedCount() > waitsBefore;
            }
        }
        // Any other stack, such as a task still running, is not idle yet.
        return false;
    }
}
