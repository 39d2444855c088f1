/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.events;

import net.runelite.client.plugins.Plugin;

public class PluginChanged {

    private final Plugin plugin;
    private final boolean loaded;

    public PluginChanged(Plugin plugin, boolean loaded) {
        this.plugin = plugin;
        this.loaded = loaded;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
