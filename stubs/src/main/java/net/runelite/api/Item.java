/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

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

    /** Interacts with the first of the actions the item has; the stand-in knows no actions and records them all. */
    public void interact(String... actions) {
        Static.getClient().act("interact " + this + " " + String.join("/", actions));
    }

    public String[] actions = new String[0];
    /** The equipment slot it is worn in; null when not worn. */
    public EquipmentInventorySlot slot;

    /** Whether one of its actions is the given one; null is no action. */
    public boolean hasAction(String action) {
        return action != null && Arrays.asList(actions).contains(action);
    }

    public void useOn(TileObject target) {
        Static.getClient().act("use " + this + " on " + target);
    }

    public String[] getActions() {
        return actions;
    }

    /** Interacts with the first of its actions that the filter takes; none, nothing is done. */
    public void interact(Predicate<String> filter) {
        Arrays.stream(actions).filter(filter).findFirst().ifPresent(this::interact);
    }

    public boolean tradable = true;

    public boolean isTradable() {
        return tradable;
    }
}
