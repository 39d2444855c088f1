/*
 * Serves as both halves of a shop world. accept(Client) sets the opening state: coins, a shop
 * stock of feather packs, a world list and a shopkeeper. accept(Launcher, int) plays the game's
 * reactions between ticks by reading the client's action log.
 */
package gg.normetro.basics.shop;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

/**
 * A player at an open shop holding 500 feather packs, on members world 330. Config:
 * squireshop.buyItemId=11881 squireshop.itemMinStock=100 squireshop.shopperId=1027.
 * <p>
 * As the game, between ticks: Escape closes the shop; after the hop the player is found at a bank 20 tiles
 * off with a full inventory and the bank open.
 */
public class ShopWorld implements Consumer<Client>, ObjIntConsumer<Launcher> {

    static final WorldPoint SPOT = new WorldPoint(3014, 3224, 0);
    /**
     * dx(-20) takes 20 off x, giving 2994,3224,0.
     */
    static final WorldPoint BANK = SPOT.dx(-20);

    @Override
    public void accept(Client client) {
        client.localPlayer = new Player("Squire", SPOT);
        client.world = new World(330, WorldType.MEMBERS);
        // The list mixes a plain world, members worlds with PvP or seasonal type, and the plain
        // members world 331. The buyer test expects the hop to land on 331.
        client.worlds.add(new World(301));
        client.worlds.add(new World(345, WorldType.MEMBERS, WorldType.PVP));
        client.worlds.add(new World(331, WorldType.MEMBERS));
        client.worlds.add(new World(358, WorldType.MEMBERS, WorldType.SEASONAL));
        client.inventory.add(stack(995, "Coins", 100000));
        client.shop.add(stack(11881, "Feather pack", 500));
        client.shopOpen = true;
        NPC shopkeeper = new NPC(1027, "Shopkeeper", SPOT.dy(2));
        shopkeeper.actions = new String[]{"Trade"};
        client.npcs.add(shopkeeper);
    }

    @Override
    public void accept(Launcher host, int tick) {
        Client client = host.client;
        // Key code 27 is Escape; once it appears in the log, the shop is closed.
        if (client.shopOpen && client.actions.contains("key 27")) {
            client.shopOpen = false;
        }
        // Runs after any hop action. Setting bankOpen prevents it from running again on later
        // ticks.
        if (client.actions.stream().anyMatch(a -> a.startsWith("hop ")) && !client.bankOpen) {
            client.localPlayer.worldLocation = BANK;
            // Adds jugs until all 28 slots are used.
            while (client.inventory.size() < 28) {
                client.inventory.add(new Item(1935, "Jug", 1));
            }
            client.bankOpen = true;
        }
    }

    static Item stack(int id, String name, int quantity) {
        Item item = new Item(id, name, quantity);
        // Stackable, so a single entry holds the whole quantity.
        item.stackable = true;
        return item;
    }
}
