/*
 * Adds a high-priority menu entry to any game object whose first option is shown. When the player
 * picks that entry, it asks the plugin to click again at the mouse's canvas position. All work
 * happens in the two event handlers, and run never acts.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.repeat.RepeatPlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.runelite.api.MenuAction;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.client.eventbus.Subscribe;

/**
 * Adds the plug-in's menu entry to a game object's menu; when it is chosen, clicks again where the mouse is, with the
 * recoloured marker.
 */
@TaskDesc(name = "Quick menu repeat", register = true)
public class QuickMenuRepeatTask extends Task {
    private final Client client;
    private final RepeatPlugin plugin;

    @Inject
    public QuickMenuRepeatTask(Client client, RepeatPlugin plugin) {
        this.client = client;
        this.plugin = plugin;
    }

    @Subscribe
    public void onMenuEntryAdded(MenuEntryAdded event) {
        // Reacts only to first-option game object entries, so each object gets the extra entry
        // once and not once per option.
        if (event.getMenuEntry().getType() == MenuAction.GAME_OBJECT_FIRST_OPTION) {
            // Inserts at the current option count, which places the entry at the end of the menu.
            // Copying the event's target shows the same object name beside the text.
            client.createMenuEntry(client.getMenuOptionCount()).setOption(RepeatPlugin.menuText)
                    .setTarget(event.getTarget()).setType(MenuAction.RUNELITE_HIGH_PRIORITY);
        }
    }

    @Subscribe
    public void onMenuOptionClicked(MenuOptionClicked event) {
        // Matches by option text alone, so any entry with exactly the plugin's menu text triggers
        // the click.
        if (RepeatPlugin.menuText.equals(event.getMenuOption())) {
            plugin.clickAt(client.getMouseCanvasPosition());
        }
    }

    @Override
    public boolean run() {
        // Always returns false, so this task never acts on its own.
        return false;
    }
}
