/*
 * Ties a plug-in's lifetime to its tasks. startUp records the start time, adds the plug-in to a
 * static set of running plug-ins, runs the subclass's onStart and only then hands the task classes
 * to the TaskManager. shutDown takes the plug-in out of the set and stops the tasks before onStop
 * runs. forceStop goes through the plugin manager, so stopAll reaches every running instance by
 * the same path a user's stop takes.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

/**
 * Base of the Squire plug-ins: starts and stops the plug-in's tasks around its own start and stop.
 */
public abstract class SquirePlugin extends Plugin {

    /**
     * A concurrent set, so stopAll can iterate it while each forceStop's shutDown removes entries,
     * without a ConcurrentModificationException.
     */
    private static final Set<SquirePlugin> RUNNING = ConcurrentHashMap.newKeySet();

    private final TaskManager manager = new TaskManager(this);

    @Inject
    private EventBus eventBus;

    @Inject
    private PluginManager pluginManager;

    private Instant started;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() throws Exception {
        started = Instant.now();
        RUNNING.add(this);
        onStart();
        // Tasks start after onStart, so whatever onStart prepares is ready before the first cycle.
        manager.start(tasks(), injector, eventBus);
    }

    @Override
    protected void shutDown() throws Exception {
        RUNNING.remove(this);
        manager.stop();
        onStop();
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Stops this plug-in as the user would; safe to call from its own tasks and event handlers.
     */
    public void forceStop() {
        pluginManager.stopPlugin(this);
    }

    /**
     * Stops every running Squire plug-in.
     */
    public static void stopAll() {
        for (SquirePlugin plugin : RUNNING) {
            plugin.forceStop();
        }
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return false;
    }
}
