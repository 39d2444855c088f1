/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.events;

/** Posted when an item in the inventory changes. */
public class InventoryChanged {

    public enum ChangeType {
        ITEM_ADDED, ITEM_REMOVED
    }

    private final ChangeType changeType;
    private final int itemId;

    public InventoryChanged(ChangeType changeType, int itemId) {
        this.changeType = changeType;
        this.itemId = itemId;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public int getItemId() {
        return itemId;
    }
}
