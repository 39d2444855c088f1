/*
 * Starts each of three plug-ins in a small world of its own, ticks once and polls for the single
 * action it should take: a walk, an NPC interaction, or a pair of trade steps. Worlds are
 * Consumer<Client> setups applied to the client before start.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gg.normetro.basics.chompy.SquireChompyHunter;
import gg.normetro.basics.kraken.SquireKraken;
import gg.normetro.basics.trading.SquireTrader;

import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

/** The plug-ins that start the tasks no other plug-in lists. */
public class LoneTaskPluginsTest {

    /**
     * Shared start tile; HOME.dx(5) is 3205,3200,0, the tile the kraken test expects in its action
     * text.
     */
    static final WorldPoint HOME = new WorldPoint(3200, 3200, 0);

    /** Holding bloated toad bait (2875) south-west of the chompy area. */
    public static class BaitOutsideTheArea implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Squire", new WorldPoint(2300, 3000, 0));
            client.inventory.add(new Item(2875, "Bloated toad", 1));
        }
    }

    /** An idle player with a whirlpool (NPC 493) five tiles east. */
    public static class NearTheWhirlpool implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Squire", HOME);
            client.npcs.add(new NPC(493, "Whirlpool", HOME.dx(5)));
        }
    }

    /** The first trade screen open, holding 100 coins and an untradable fire cape. */
    public static class TradeOpen implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Squire", HOME);
            client.tradeScreen = 1;
            client.inventory.add(new Item(995, "Coins", 100));
            Item cape = new Item(6570, "Fire cape", 1);
            cape.tradable = false;
            client.inventory.add(cape);
        }
    }

    @Test
    public void chompyHunterWalksIntoTheAreaHoldingBait() throws Exception {
        Launcher host = Launcher.host();
        new BaitOutsideTheArea().accept(host.client);
        host.start(SquireChompyHunter.class);
        host.tick();
        until(() -> count(host.client, "walk ") == 1);
        // The walk is the first recorded action; substring(5) drops "walk " and leaves the
        // comma-separated coordinates.
        String[] to = host.client.actions.get(0).substring(5).split(",");
        int x = Integer.parseInt(to[0]);
        int y = Integer.parseInt(to[1]);
        // Any tile inside this box passes, not one exact tile.
        assertTrue(x >= 2328 && x <= 2333 && y >= 3056 && y <= 3059);
        host.stop();
    }

    @Test
    public void krakenIdleNearTheWhirlpoolDisturbsIt() throws Exception {
        Launcher host = Launcher.host();
        new NearTheWhirlpool().accept(host.client);
        host.start(SquireKraken.class);
        host.tick();
        // The expected text includes the whirlpool's tile, five tiles east of HOME.
        until(() -> count(host.client, "interact npc 493 Whirlpool 3205,3200,0") == 1);
        host.stop();
    }

    @Test
    public void traderOffersTheTradableItemsThenAccepts() throws Exception {
        Launcher host = Launcher.host();
        new TradeOpen().accept(host.client);
        host.start(SquireTrader.class);
        host.tick();
        until(() -> count(host.client, "trade offer 995 x100") == 1);
        // Offer and accept come on separate ticks, and each is awaited before the next tick.
        host.tick();
        until(() -> count(host.client, "trade accept first screen") == 1);
        host.stop();
        // Exactly two actions: the untradable cape is never offered, and once the coins are
        // offered the inventory keeps only the cape.
        assertEquals(2, host.client.actions.size());
        assertEquals(1, host.client.inventory.size());
    }
}
