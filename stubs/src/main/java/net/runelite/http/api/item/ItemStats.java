/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.http.api.item;

public class ItemStats {

    private ItemEquipmentStats equipment;

    public ItemEquipmentStats getEquipment() {
        return equipment;
    }
}
