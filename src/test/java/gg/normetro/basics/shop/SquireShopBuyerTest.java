/*
 * Tests the shop buyer through ShopWorld with a fixed config of item id, minimum stock and
 * shopkeeper id. The tests cover four cases: buying in fifties until the stock rule stops, leaving
 * with Escape and hopping to a members world, depositing a full inventory at the bank and walking
 * back, and buying in fives on a seasonal world.
 */
package gg.normetro.basics.shop;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import net.runelite.api.Item;
import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireShopBuyerTest {

    private static final String[] CONFIG = {
        "squireshop.buyItemId=11881", "squireshop.itemMinStock=100", "squireshop.shopperId=1027"
    };

    /**
     * Config and world state are applied before the plugin starts, so its first tick already sees
     * them.
     */
    private static Launcher start(ShopWorld world) throws Exception {
        Launcher host = Launcher.host().config(CONFIG);
        world.accept(host.client);
        host.start(SquireShopBuyer.class);
        return host;
    }

    @Test
    public void buysFiftiesUntilTheStockRuleStopsThenLeavesAndHopsToAMembersWorld() throws Exception {
        Launcher host = start(new ShopWorld());
        host.tick();
        // Eight buys of 50 are expected on the first tick and one more on the next. The following
        // cycle is expected to add none, so the total stays at 9.
        until(() -> count(host.client, "shop buy 11881 x50") == 8);
        host.tick();
        until(() -> count(host.client, "shop buy 11881 x50") == 9);
        cycle(host);
        assertEquals(9, count(host.client, "shop buy"));
        host.tick();
        until(() -> count(host.client, "key 27") == 1);
        // The test closes the shop itself after the Escape press, then expects the hop.
        host.client.shopOpen = false;
        host.tick();
        until(() -> count(host.client, "hop 331") == 1);
        // 331 is the only world in the list that is members and neither PvP nor seasonal.
        assertEquals(331, host.client.world.getId());
        host.stop();
    }

    @Test
    public void depositsAFullInventoryAtTheOpenBankThenWalksBackToTheSpot() throws Exception {
        Launcher host = start(new ShopWorld());
        host.client.shopOpen = false;
        host.client.localPlayer.worldLocation = ShopWorld.BANK;
        while (host.client.inventory.size() < 28) {
            host.client.inventory.add(new Item(1935, "Jug", 1));
        }
        host.client.bankOpen = true;
        host.tick();
        until(() -> count(host.client, "bank depositAllExcept") == 1);
        // The deposit action and the jugs leaving the inventory are awaited separately.
        until(() -> host.client.inventory.stream().noneMatch(i -> i.getId() == 1935));
        host.tick();
        until(() -> count(host.client, "walk 3014,3224,0") == 1);
        host.stop();
    }

    @Test
    public void onASeasonalWorldBuysFivesWhateverTheMinimum() throws Exception {
        ShopWorld world = new ShopWorld();
        Launcher host = Launcher.host().config(CONFIG);
        world.accept(host.client);
        host.client.world = new World(350, WorldType.MEMBERS, WorldType.SEASONAL);
        // The shop quantity is set to 60, below the minimum of 100, yet five buys of 5 are still
        // expected on a seasonal world.
        host.client.shop.get(0).quantity = 60;
        host.start(SquireShopBuyer.class);
        cycle(host);
        assertEquals(5, count(host.client, "shop buy 11881 x5"));
        assertEquals(5, count(host.client, "shop buy"));
        host.stop();
    }
}
