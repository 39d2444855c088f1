/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.plugins.loottracker;

public class LootReceived {
    private final java.util.Collection<net.runelite.client.game.ItemStack> items;

    public LootReceived(java.util.Collection<net.runelite.client.game.ItemStack> items) {
        this.items = items;
    }

    public java.util.Collection<net.runelite.client.game.ItemStack> getItems() {
        return items;
    }
}
