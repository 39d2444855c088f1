/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.MenuEntry;

/** Posted when an entry is put into the right-click menu. */
public class MenuEntryAdded {

    private final MenuEntry menuEntry;

    public MenuEntryAdded(MenuEntry menuEntry) {
        this.menuEntry = menuEntry;
    }

    public MenuEntry getMenuEntry() {
        return menuEntry;
    }

    public String getOption() {
        return menuEntry.getOption();
    }

    public String getTarget() {
        return menuEntry.getTarget();
    }

    public int getIdentifier() {
        return menuEntry.getIdentifier();
    }

    public int getActionParam0() {
        return menuEntry.getParam0();
    }

    public int getActionParam1() {
        return menuEntry.getParam1();
    }
}
