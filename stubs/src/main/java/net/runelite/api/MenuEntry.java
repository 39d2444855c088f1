/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.function.Consumer;

/**
 * A row of the right-click menu: plain fields; the setters return the entry, as the game client's do.
 */
public class MenuEntry {

    public String option;
    public String target;
    public int identifier;
    public MenuAction type;
    public int param0;
    public int param1;
    /** What clicking the entry runs, besides the MenuOptionClicked the game client posts. */
    public Consumer<MenuEntry> onClick;

    public String getOption() {
        return option;
    }

    public MenuEntry setOption(String option) {
        this.option = option;
        return this;
    }

    public String getTarget() {
        return target;
    }

    public MenuEntry setTarget(String target) {
        this.target = target;
        return this;
    }

    public int getIdentifier() {
        return identifier;
    }

    public MenuEntry setIdentifier(int identifier) {
        this.identifier = identifier;
        return this;
    }

    public MenuAction getType() {
        return type;
    }

    public MenuEntry setType(MenuAction type) {
        this.type = type;
        return this;
    }

    public int getParam0() {
        return param0;
    }

    public MenuEntry setParam0(int param0) {
        this.param0 = param0;
        return this;
    }

    public int getParam1() {
        return param1;
    }

    public MenuEntry setParam1(int param1) {
        this.param1 = param1;
        return this;
    }

    public MenuEntry onClick(Consumer<MenuEntry> callback) {
        this.onClick = callback;
        return this;
    }
}
