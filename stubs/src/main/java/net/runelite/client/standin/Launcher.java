/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.standin;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDependency;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.client.Static;

/**
 * The example that does the game client's part for one plug-in: puts the config values in, creates the
 * plug-in in a child injector that installs it as a module, starts it, posts game ticks, stops it and
 * prints the stand-in's action log.
 * <p>
 * Usage: {@code <plugin class> [ticks] [group.key=value ...] [world=<class that fills the Client>]}
 */
public final class Launcher {

    public final Client client;
    public final Injector hostInjector;
    public final EventBus eventBus;
    public final PluginManager pluginManager;
    public Plugin plugin;

    private Launcher(Client client, Injector hostInjector) {
        this.client = client;
        this.hostInjector = hostInjector;
        this.eventBus = hostInjector.getInstance(EventBus.class);
        this.pluginManager = hostInjector.getInstance(PluginManager.class);
    }

    /** A fresh stand-in world and host, with nothing started yet. */
    public static Launcher host() {
        Client client = new Client();
        Static.setClient(client);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        Injector injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ExecutorService.class).toInstance(executor);
            binder.bind(ScheduledExecutorService.class).toInstance(scheduler);
        });
        return new Launcher(client, injector);
    }

    /** Puts each "group.key=value" into the ConfigManager. */
    public Launcher config(String... settings) {
        ConfigManager configManager = hostInjector.getInstance(ConfigManager.class);
        for (String setting : settings) {
            int eq = setting.indexOf('=');
            int dot = setting.indexOf('.');
            configManager.setConfiguration(setting.substring(0, dot), setting.substring(dot + 1, eq), setting.substring(eq + 1));
        }
        return this;
    }

    /** Creates, injects, registers and starts the plug-in, as the game client does. */
    public Plugin start(Class<? extends Plugin> type) throws Exception {
        plugin = load(type);
        return plugin;
    }

    private Plugin load(Class<? extends Plugin> type) throws Exception {
        Injector parent = hostInjector;
        PluginDependency dependency = type.getAnnotation(PluginDependency.class);
        if (dependency != null) {
            parent = load(dependency.value()).getInjector();
        }
        Plugin instance = pluginManager.instantiate(type, parent);
        pluginManager.startPlugin(instance);
        return instance;
    }

    /** One game tick: the tick count goes up, the world's next timeline entry happens and a GameTick is posted. */
    public void tick() {
        client.tickCount++;
        Object next = client.timeline.poll();
        if (next instanceof Runnable) {
            ((Runnable) next).run();
        } else if (next != null) {
            eventBus.post(next);
        }
        eventBus.post(new GameTick());
    }

    /** Stops the plug-in, as the game client does when it is switched off. */
    public void stop() {
        pluginManager.stopPlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: <plugin class> [ticks] [group.key=value ...] [world=<class>]");
            System.exit(2);
        }
        int ticks = 10;
        Map<String, String> settings = new HashMap<>();
        String world = null;
        for (int i = 1; i < args.length; i++) {
            if (args[i].startsWith("world=")) {
                world = args[i].substring(6);
            } else if (args[i].contains("=")) {
                settings.put(args[i], args[i]);
            } else {
                ticks = Integer.parseInt(args[i]);
            }
        }
        Launcher launcher = host().config(settings.keySet().toArray(new String[0]));
        if (world != null) {
            @SuppressWarnings("unchecked")
            Consumer<Client> filler = (Consumer<Client>) Class.forName(world).getDeclaredConstructor().newInstance();
            filler.accept(launcher.client);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Plugin> type = (Class<? extends Plugin>) Class.forName(args[0]);
        launcher.start(type);
        System.out.println("started " + type.getSimpleName());
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(600);
            launcher.tick();
        }
        Thread.sleep(600);
        launcher.stop();
        System.out.println("stopped " + type.getSimpleName() + " after " + ticks + " ticks; actions:");
        launcher.client.actions.forEach(a -> System.out.println("  " + a));
        System.exit(0);
    }
}
