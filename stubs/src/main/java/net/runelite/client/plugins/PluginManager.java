/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.plugins;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.inject.Injector;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

/**
 * Keeps the loaded plug-ins and starts or stops them as the game client does.
 */
@Singleton
public class PluginManager {

    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Plugin> active = new CopyOnWriteArrayList<>();

    @Inject
    private EventBus eventBus;

    public Collection<Plugin> getPlugins() {
        return plugins;
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return active.contains(plugin);
    }

    public void add(Plugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    /**
     * Creates the plug-in in a child injector of the given one that binds its class to the instance and
     * installs it as a module, so its members are injected and its @Provides methods work.
     */
    public <T extends Plugin> T instantiate(Class<T> type, Injector parent) throws Exception {
        T instance = type.getDeclaredConstructor().newInstance();
        instance.injector = parent.createChildInjector(binder -> {
            binder.bind(type).toInstance(instance);
            binder.install(instance);
        });
        add(instance);
        return instance;
    }

    public void startPlugin(Plugin plugin) throws Exception {
        add(plugin);
        // Registers before startUp here; RuneLite's PluginManager runs startUp first, then
        // registers and posts a PluginChanged, which this stub never does.
        eventBus.register(plugin);
        active.add(plugin);
        try {
            plugin.startUp();
        } catch (Exception e) {
            active.remove(plugin);
            eventBus.unregister(plugin);
            throw e;
        }
    }

    public void stopPlugin(Plugin plugin) {
        if (!active.remove(plugin)) {
            return;
        }
        try {
            plugin.shutDown();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            eventBus.unregister(plugin);
        }
    }
}
