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
 * Usage: {@code <plugin class> [ticks] [group.key=value ...] [world=<class that fills the Client>] [image=<png file>]}
 * <p>
 * A world that is also a {@link Script} acts before each tick (posts events, changes the world); with
 * {@code image=} the overlays are drawn into that file before the stop.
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

    /** One game tick: the tick count goes up and a GameTick is posted. */
    public void tick() {
        client.tickCount++;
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
        String image = null;
        for (int i = 1; i < args.length; i++) {
            if (args[i].startsWith("world=")) {
                world = args[i].substring(6);
            } else if (args[i].startsWith("image=")) {
                image = args[i].substring(6);
            } else if (args[i].contains("=")) {
                settings.put(args[i], args[i]);
            } else {
                ticks = Integer.parseInt(args[i]);
            }
        }
        Launcher launcher = host().config(settings.keySet().toArray(new String[0]));
        Object filler = null;
        if (world != null) {
            filler = Class.forName(world).getDeclaredConstructor().newInstance();
            @SuppressWarnings("unchecked")
            Consumer<Client> fill = (Consumer<Client>) filler;
            fill.accept(launcher.client);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Plugin> type = (Class<? extends Plugin>) Class.forName(args[0]);
        launcher.start(type);
        System.out.println("started " + type.getSimpleName());
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(600);
            if (filler instanceof Script) {
                ((Script) filler).beforeTick(launcher, i + 1);
            }
            launcher.tick();
        }
        Thread.sleep(600);
        if (image != null) {
            javax.imageio.ImageIO.write(launcher.renderOverlays(), "png", new java.io.File(image));
            System.out.println("overlays drawn into " + image);
        }
        launcher.stop();
        System.out.println("stopped " + type.getSimpleName() + " after " + ticks + " ticks; actions:");
        launcher.client.actions.forEach(a -> System.out.println("  " + a));
        System.exit(0);
    }

    /** A world that acts during the run: called before each game tick the launcher posts (1, 2, ...). */
    public interface Script {
        void beforeTick(Launcher launcher, int tick);
    }

    /** Draws the overlays the plug-ins added, one under the other, onto an image as the game client does. */
    public java.awt.image.BufferedImage renderOverlays() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        int y = 0;
        for (net.runelite.client.ui.overlay.Overlay overlay
                : hostInjector.getInstance(net.runelite.client.ui.overlay.OverlayManager.class).getOverlays()) {
            graphics.translate(0, y);
            java.awt.Dimension size = overlay.render(graphics);
            graphics.translate(0, -y);
            y += size == null ? 0 : size.height + 2;
        }
        graphics.dispose();
        return image;
    }
}
