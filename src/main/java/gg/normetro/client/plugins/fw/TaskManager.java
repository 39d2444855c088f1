/*
 * Owns a plug-in's task instances and one daemon worker thread. start builds and sorts the list,
 * the GameTick handler sets a pending flag under the lock and wakes the worker, and the worker
 * runs one cycle per wake-up. Ticks that arrive while a cycle runs merge into the one flag, so a
 * slow cycle skips ticks rather than queueing them. start must come before stop, which uses the
 * event bus and worker that start sets; a second stop returns at once because running is already
 * false.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

/**
 * Runs a plug-in's tasks: one cycle per game tick on its own worker thread, highest priority first.
 */
public class TaskManager {

    private final Object owner;
    private final Object lock = new Object();
    private final List<Task> tasks = new ArrayList<>();

    private EventBus eventBus;
    private Thread worker;
    /**
     * Guarded by lock; each tick sets it, and the worker clears it before running its cycle.
     */
    private boolean pending;
    /**
     * Volatile because cycle reads it outside the lock and another thread clears it.
     */
    private volatile boolean running;
    private volatile String currentTask = "";

    public TaskManager(Object owner) {
        this.owner = owner;
    }

    /**
     * Creates the given task classes through the injector, orders them, registers those that ask for it
     * and starts the worker.
     */
    public void start(Class<?>[] classes, Injector injector, EventBus eventBus) {
        this.eventBus = eventBus;
        tasks.clear();
        currentTask = "";
        for (Class<?> c : classes) {
            if (c != null) {
                tasks.add((Task) injector.getInstance(c));
            }
        }
        // Highest priority first; List.sort is stable, so tasks of equal priority keep the order
        // of the given classes, e.g. priorities 0, 5, 5 run in the order 5, 5, 0.
        tasks.sort(Comparator.comparingInt((Task t) -> priority(t)).reversed());
        for (Task task : tasks) {
            TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
            if (desc != null && desc.register()) {
                eventBus.register(task);
            }
        }
        running = true;
        worker = new Thread(this::work, owner.getClass().getSimpleName() + "-tasks");
        worker.setDaemon(true);
        worker.start();
        // Registered last, so ticks reach the manager only once the list is built and the worker
        // runs.
        eventBus.register(this);
    }

    /**
     * Stops the worker and waits up to five seconds for it to end, so no task acts after the stop; called from the
     * worker itself (a task stopping its own plug-in), it does not wait.
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        eventBus.unregister(this);
        for (Task task : tasks) {
            eventBus.unregister(task);
        }
        // Wakes a worker that is waiting for a tick, so it sees running is false and leaves its
        // loop.
        synchronized (lock) {
            lock.notifyAll();
        }
        if (worker != Thread.currentThread()) {
            worker.interrupt();
            try {
                worker.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }

    @Subscribe
    private void onGameTick(GameTick event) {
        synchronized (lock) {
            pending = true;
            lock.notifyAll();
        }
    }

    private void work() {
        while (running) {
            synchronized (lock) {
                while (running && !pending) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt, as sent by stop, ends the worker outright.
                        return;
                    }
                }
                pending = false;
            }
            cycle();
        }
    }

    private void cycle() {
        for (Task task : tasks) {
            if (!running) {
                return;
            }
            if (!task.isEnabled()) {
                continue;
            }
            try {
                if (task.run()) {
                    TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
                    currentTask = desc == null ? task.getClass().getSimpleName() : desc.name();
                    if (desc != null && desc.blocking()) {
                        return;
                    }
                }
            } catch (Throwable t) {
                // A failing task is logged and the cycle moves on to the next one, so one fault
                // does not hold up the rest.
                Log.info("Task {} failed: {}", task.getClass().getSimpleName(), t.toString());
            }
        }
    }

    private static int priority(Task task) {
        TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
        return desc == null ? 0 : desc.priority();
    }
}
