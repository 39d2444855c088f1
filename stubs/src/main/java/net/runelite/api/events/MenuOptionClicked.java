/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.MenuAction;

public class MenuOptionClicked {

    public int id;
    public MenuAction menuAction;
    public int param0;
    public int param1;

    public int getId() {
        return id;
    }

    public MenuAction getMenuAction() {
        return menuAction;
    }

    public int getParam0() {
        return param0;
    }

    public int getParam1() {
        return param1;
    }
}
