/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.standin;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.runelite.api.Client;
import net.runelite.api.MenuEntry;
import net.runelite.api.Perspective;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDependency;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.NavigationButton;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

/**
 * The example that does the game client's part for one plug-in: puts the config values in, creates the
 * plug-in in a child injector that installs it as a module, starts it, posts game ticks, stops it and
 * prints the stand-in's action log.
 * <p>
 * Usage: {@code <plugin class> [ticks] [group.key=value ...] [world=<class that fills the Client>]}
 * <p>
 * A world class that also implements {@code ObjIntConsumer<Launcher>} plays the game's part: it is called
 * with the tick number before each tick is posted. Before the stop, the overlays are drawn and shown
 * ({@link #show()}).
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
        client.callbacks = eventBus::post;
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

    /**
     * One game tick: the tick count goes up, the world's events for that tick and a GameTick are posted. A key press
     * goes to the key listeners; a menu click is posted, then the clicked entry's own click handler runs.
     */
    public void tick() {
        client.tickCount++;
        for (Object event : client.events.getOrDefault(client.tickCount, List.of())) {
            if (event instanceof KeyEvent) {
                hostInjector.getInstance(KeyManager.class).processKeyPressed((KeyEvent) event);
                continue;
            }
            eventBus.post(event);
            if (event instanceof MenuOptionClicked) {
                MenuEntry entry = ((MenuOptionClicked) event).getMenuEntry();
                if (entry.onClick != null) {
                    entry.onClick.accept(entry);
                }
            }
        }
        eventBus.post(new GameTick());
    }

    /**
     * Prints what the game client shows now: each overlay, drawn onto the stand-in's canvas (see {@link Perspective}) in
     * target/overlay-&lt;name&gt;.png (one that throws is reported, as the game client logs it) with the lines of a panel,
     * and the click marker.
     */
    public void show() throws Exception {
        for (Overlay overlay : hostInjector.getInstance(OverlayManager.class).overlays) {
            BufferedImage image = new BufferedImage(Perspective.CANVAS_WIDTH, Perspective.CANVAS_HEIGHT, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            Dimension size;
            try {
                size = overlay.render(graphics);
            } catch (RuntimeException e) {
                System.out.println("overlay " + overlay.getClass().getSimpleName() + " failed to draw: " + e);
                continue;
            } finally {
                graphics.dispose();
            }
            File file = new File("target", "overlay-" + overlay.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            ImageIO.write(image, "png", file);
            System.out.println("overlay " + overlay.getClass().getSimpleName() + " drawn "
                    + (size == null ? "" : size.width + "x" + size.height + ", ") + drawnArea(image) + " to " + file);
            if (overlay instanceof OverlayPanel) {
                ((OverlayPanel) overlay).getPanelComponent().rendered.forEach(line -> System.out.println("  " + line));
            }
        }
        if (client.crossSprites != null && client.crossSprites.length > 0) {
            System.out.println("click marker " + client.crossSprites[0]);
        }
    }

    /** Where on the canvas something was drawn: the bounds of the pixels that are not transparent. */
    private static String drawnArea(BufferedImage image) {
        Rectangle drawn = null;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) >>> 24 != 0) {
                    drawn = drawn == null ? new Rectangle(x, y, 1, 1) : drawn.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return drawn == null ? "no pixel" : "pixels " + drawn.width + "x" + drawn.height + " at " + drawn.x + "," + drawn.y;
    }

    /** Stops the plug-in, as the game client does when it is switched off. */
    public void stop() {
        pluginManager.stopPlugin(plugin);
    }

    /**
     * Shows the navigation panels the plug-in added, as the game client's side bar does, beside a game view whose
     * key presses go to the KeyManager. Only when a display is there.
     */
    public void showPanels() throws Exception {
        ClientToolbar toolbar = hostInjector.getInstance(ClientToolbar.class);
        if (GraphicsEnvironment.isHeadless() || toolbar.buttons.isEmpty()) {
            return;
        }
        KeyManager keyManager = hostInjector.getInstance(KeyManager.class);
        SwingUtilities.invokeAndWait(() -> {
            JLabel game = new JLabel("game view: click here, then press a hotkey", SwingConstants.CENTER);
            game.setPreferredSize(new Dimension(400, 300));
            game.setFocusable(true);
            game.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    game.requestFocusInWindow();
                }
            });
            game.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    keyManager.processKeyPressed(e);
                }
            });
            JTabbedPane sideBar = new JTabbedPane(JTabbedPane.RIGHT);
            for (NavigationButton button : toolbar.buttons) {
                ImageIcon icon = button.getIcon() == null ? null : new ImageIcon(button.getIcon());
                sideBar.addTab(null, icon, button.getPanel(), button.getTooltip());
            }
            JFrame frame = new JFrame("game client stand-in");
            frame.add(game, BorderLayout.CENTER);
            frame.add(sideBar, BorderLayout.EAST);
            frame.pack();
            frame.setVisible(true);
        });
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
        Object filler = world == null ? null : Class.forName(world).getDeclaredConstructor().newInstance();
        if (filler != null) {
            @SuppressWarnings("unchecked")
            Consumer<Client> fill = (Consumer<Client>) filler;
            fill.accept(launcher.client);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Plugin> type = (Class<? extends Plugin>) Class.forName(args[0]);
        try {
            launcher.start(type);
            System.out.println("started " + type.getSimpleName());
        } catch (Exception e) {
            System.out.println("start of " + type.getSimpleName() + " failed: " + e);
        }
        boolean helper = InteractionManager.helper;
        if (helper) {
            System.out.println("interaction helper on");
        }
        launcher.showPanels();
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(600);
            if (filler instanceof ObjIntConsumer) {
                @SuppressWarnings("unchecked")
                ObjIntConsumer<Launcher> script = (ObjIntConsumer<Launcher>) filler;
                script.accept(launcher, i + 1);
            }
            launcher.tick();
        }
        Thread.sleep(600);
        if (launcher.plugin != null && !launcher.pluginManager.isPluginEnabled(launcher.plugin)) {
            System.out.println(type.getSimpleName() + " had already been stopped");
        }
        launcher.show();
        launcher.stop();
        if (helper && !InteractionManager.helper) {
            System.out.println("interaction helper off");
        }
        System.out.println("stopped " + type.getSimpleName() + " after " + ticks + " ticks; actions:");
        launcher.client.actions.forEach(a -> System.out.println("  " + a));
        System.exit(0);
    }
}
