/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.Arrays;

import net.unethicalite.client.Static;

/**
 * An item held in the inventory, equipment or bank of the stand-in world; its actions are recorded.
 */
public class Item {

    public int id;
    public String name;
    public int quantity;
    public boolean stackable;

    public Item(int id, String name, int quantity) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void interact(String action) {
        Static.getClient().act("interact " + this + " " + action);
    }

    public void useOn(Item target) {
        Static.getClient().act("use " + this + " on " + target);
    }

    @Override
    public String toString() {
        return "item " + id + " " + name;
    }

    public boolean noted;
    public String[] actions = new String[0];

    public boolean isNoted() {
        return noted;
    }

    /** The item's place in the inventory, or -1 where it is held elsewhere. */
    public int getSlot() {
        return Static.getClient().inventory.indexOf(this);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(actions).anyMatch(a -> Arrays.asList(names).contains(a));
    }
}
