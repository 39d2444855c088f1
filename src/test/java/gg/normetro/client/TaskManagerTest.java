package gg.normetro.client;

import static gg.normetro.Await.cycle;
import static gg.normetro.Await.settle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.inject.Inject;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Arrays;
import java.util.List;

import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.standin.Launcher;
import net.unethicalite.client.Static;

import org.junit.Test;

/** The rules the plug-ins' tasks rest on, through a plug-in started as the game client starts one. */
public class TaskManagerTest {

    /**
     * Read by RulesPlugin.tasks(). All tests share this one field, so tests run at the same time
     * would overwrite each other's classes.
     */
    static Class<?>[] tasks = {};

    @PluginDescriptor(name = "Rules")
    public static class RulesPlugin extends SquirePlugin {
        @Override
        protected Class<?>[] tasks() {
            return tasks;
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onStop() {
        }
    }

    static boolean record(String what) {
        Static.getClient().act(what);
        return true;
    }

    @TaskDesc(name = "Low")
    public static class Low extends Task {
        public boolean run() {
            return record("Low");
        }
    }

    @TaskDesc(name = "High", priority = 10)
    public static class High extends Task {
        public boolean run() {
            return record("High");
        }
    }

    @TaskDesc(name = "Blocker", priority = 5, blocking = true)
    public static class Blocker extends Task {
        public boolean run() {
            return record("Blocker");
        }
    }

    /**
     * This task has the highest priority and is blocking, yet it only throws. The first test
     * expects the cycle to go on past it to High, so a throw neither logs nor blocks.
     */
    @TaskDesc(name = "Thrower", priority = 20, blocking = true)
    public static class Thrower extends Task {
        public boolean run() {
            throw new IllegalStateException("broken");
        }
    }

    /**
     * Its run returns false, so it never acts in a cycle. The second test expects onMessage to
     * hear posts only while the plugin runs.
     */
    @TaskDesc(name = "Listener", register = true)
    public static class Listener extends Task {
        public boolean run() {
            return false;
        }

        @Subscribe
        private void onMessage(String message) {
            record("heard " + message);
        }
    }

    @TaskDesc(name = "Sleeper")
    public static class Sleeper extends Task {
        public boolean run() {
            record("sleep");
            // The fourth test checks that woke is still absent after one more tick and a cycle,
            // and appears only after the tick that follows.
            sleep(3);
            // what it does on waking takes a while
            for (long end = System.currentTimeMillis() + 50; System.currentTimeMillis() < end; ) {
            }
            // The 50 ms spin just before this means that a task allowed to go on after its plugin
            // stopped would log woke after stop had returned, where the last test's settle sees
            // it.
            return record("woke");
        }
    }

    @TaskDesc(name = "Stopper")
    public static class Stopper extends Task {
        @Inject
        private RulesPlugin plugin;

        public boolean run() {
            plugin.forceStop();
            // The task still logs after asking for the stop, so the third test waits for this line
            // before it checks that the plugin is disabled.
            return record("asked to stop");
        }
    }

    private static Launcher start(Class<?>[] taskClasses) throws Exception {
        // Must be set before host.start, because starting RulesPlugin reads this field through
        // tasks().
        tasks = taskClasses;
        Launcher host = Launcher.host();
        host.start(RulesPlugin.class);
        return host;
    }

    @Test
    public void oneCycleRunsByPriorityAndStopsAtABlockingTaskThatActed() throws Exception {
        Launcher host = start(new Class<?>[]{Low.class, Blocker.class, Thrower.class, High.class});
        // Expected trace: Thrower (20) throws, High (10) logs, then Blocker (5) logs and, being
        // blocking, ends the cycle, so Low never runs.
        cycle(host);
        host.stop();
        List<String> expected = Arrays.asList("High", "Blocker");
        assertEquals(expected, host.client.actions);
        // The blocking task that acted is still the manager's current task after the cycle.
        assertEquals("Blocker", ((SquirePlugin) host.plugin).getManager().getCurrentTask());
    }

    @Test
    public void aRegisteredTaskHearsEventsOnlyWhileItsPluginRuns() throws Exception {
        Launcher host = start(new Class<?>[]{Listener.class});
        // Posted while the plugin runs, so Listener must hear it.
        host.eventBus.post("one");
        host.stop();
        // Posted after the stop, so it must not reach Listener.
        host.eventBus.post("two");
        assertEquals(Arrays.asList("heard one"), host.client.actions);
    }

    @Test
    public void aTaskCanStopItsOwnPluginAndSquireStopsTheRest() throws Exception {
        Launcher host = start(new Class<?>[]{Stopper.class});
        host.tick();
        // Polls until the task has logged, since the tick does not wait for run to finish.
        until(() -> host.client.actions.contains("asked to stop"));
        assertFalse(host.pluginManager.isPluginEnabled(host.plugin));
        Launcher other = start(new Class<?>[]{Low.class});
        // Must also disable the plugin started after the first one stopped itself.
        Squire.stop();
        assertFalse(other.pluginManager.isPluginEnabled(other.plugin));
    }

    @Test
    public void sleepWaitsTheGivenTicks() throws Exception {
        Launcher host = start(new Class<?>[]{Sleeper.class});
        host.tick();
        until(() -> host.client.actions.contains("sleep"));
        host.tick();
        cycle(host);
        assertFalse(host.client.actions.contains("woke"));
        host.tick();
        until(() -> host.client.actions.contains("woke"));
        host.stop();
    }

    @Test
    public void aTaskAsleepWhenItsPluginStopsActsNoMoreOnceTheStopReturns() throws Exception {
        Launcher host = start(new Class<?>[]{Sleeper.class});
        host.tick();
        until(() -> host.client.actions.contains("sleep"));
        host.stop();
        // Takes a copy, since actions is the live list that a late task would still append to.
        List<String> atStop = List.copyOf(host.client.actions);
        // Gives a task that kept running time to log; the log must then be unchanged.
        settle();
        assertEquals(atStop, host.client.actions);
    }
}
