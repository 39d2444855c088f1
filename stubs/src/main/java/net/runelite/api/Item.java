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

    /** Whether one of its actions is one of the given ones; null is no action. */
    public boolean hasAction(String... names) {
        return hasAction(a -> Arrays.asList(names).contains(a));
    }

    public boolean noted;

    public boolean hasAction(Predicate<String> filter) {
        return Arrays.stream(actions).anyMatch(a -> a != null && filter.test(a));
    }

    public boolean isNoted() {
        return noted;
    }

    /** Its slot: the place in the inventory, else in the equipment; -1 when held in neither. */
    public int getSlot() {
        int slot = Static.getClient().inventory.indexOf(this);
        return slot >= 0 ? slot : Static.getClient().equipment.indexOf(this);
    }

    public void interact(int index) {
        Static.getClient().act("interact " + this + " action " + index);
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().act("interact " + this + " menu " + identifier + " " + opcode + " slot " + param0 + " " + param1);
    }

    public void useOn(Locatable target) {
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
