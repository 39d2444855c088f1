/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.unethicalite.client.Static;

/**
 * Posted when the user clicks a menu entry; a world may name the entry by its row in the open menu, which is read
 * when the click happens.
 */
public class MenuOptionClicked {

    private final MenuEntry menuEntry;
    private final int row;

    public MenuOptionClicked(MenuEntry menuEntry) {
        this.menuEntry = menuEntry;
        this.row = -1;
    }

    public MenuOptionClicked(int row) {
        this.menuEntry = null;
        this.row = row;
    }

    public MenuEntry getMenuEntry() {
        return menuEntry != null ? menuEntry : Static.getClient().menuEntries.get(row);
    }

    public String getMenuOption() {
        return getMenuEntry().getOption();
    }

    public int getId() {
        return getMenuEntry().getIdentifier();
    }

    public MenuAction getMenuAction() {
        return getMenuEntry().getType();
    }

    public int getParam0() {
        return getMenuEntry().getParam0();
    }

    public int getParam1() {
        return getMenuEntry().getParam1();
    }
}
