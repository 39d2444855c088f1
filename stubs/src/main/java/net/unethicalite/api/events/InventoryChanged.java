/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.events;

/** Posted when an item in the inventory changes. */
public class InventoryChanged {

    public int itemId;

    public InventoryChanged(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
