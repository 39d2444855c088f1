/*
 * Drives SquireMembershipBuyer through both halves of buying membership. With 10M coins by the
 * exchange, it must open the exchange and then offer for item 13190 at 10,000,000. With the
 * untradeable bond held and its confirm widgets present, it must click 861,17 and then 289,8. Only
 * the first world changes per tick: the exchange opens from tick 2.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.membership.SquireMembershipBuyer;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireMembershipBuyerTest {

    /** Holding 10M coins by the exchange, which is open from the second tick on. */
    public static class TenMillion implements Consumer<Client>, ObjIntConsumer<Launcher> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", new WorldPoint(3165, 3487, 0));
            Item coins = new Item(995, "Coins", 10_000_000);
            // Stackable, so one inventory entry carries the whole 10,000,000.
            coins.stackable = true;
            client.inventory.add(coins);
        }

        @Override
        public void accept(Launcher host, int tick) {
            // Depends only on the tick, so the flag is false on tick 1 and true from tick 2 on,
            // whichever order ticks are fed.
            host.client.grandExchangeOpen = tick >= 2;
        }
    }

    private static Launcher start(Consumer<Client> world) throws Exception {
        Launcher host = Launcher.host();
        world.accept(host.client);
        host.start(SquireMembershipBuyer.class);
        return host;
    }

    @Test
    public void opensTheExchangeThenOffersForABond() throws Exception {
        TenMillion world = new TenMillion();
        Launcher host = start(world);
        // Tick 1 keeps the exchange closed, so the plugin's first action must be to open it.
        world.accept(host, 1);
        host.tick();
        until(() -> count(host.client, "ge open") > 0);
        until(() -> {
            // Sets the state for the coming tick, so the exchange is open from tick 2 and an offer
            // can follow.
            world.accept(host, host.client.tickCount + 1);
            host.tick();
            return count(host.client, "ge buy") > 0;
        });
        host.stop();
        assertEquals("ge open", host.client.actions.get(0));
        // The offer is for a single item at the full 10,000,000 held.
        assertEquals("ge buy 13190 x1 at 10000000", host.client.actions.get(host.client.actions.size() - 1));
    }

    @Test
    public void redeemsTheBondThroughItsConfirmWidgets() throws Exception {
        Launcher host = start(client -> {
            client.localPlayer = new Player("Me", new WorldPoint(3165, 3487, 0));
            client.inventory.add(new Item(13192, "Old school bond (untradeable)", 1));
            // Each key packs the group in the high 16 bits and the child in the low bits; 861,17
            // becomes 861 << 16 | 17.
            for (int[] id : new int[][]{{861, 1}, {861, 5}, {861, 17}, {289, 8}}) {
                client.widgets.put(id[0] << 16 | id[1], new Widget(id[0], id[1]));
            }
        });
        until(() -> {
            host.tick();
            return count(host.client, "widget click 289,8") > 0;
        });
        host.stop();
        // The widgets 861,1 and 861,5 exist but are not clicked: only 861,17 comes before 289,8.
        assertEquals("widget click 861,17", host.client.actions.get(0));
        assertEquals("widget click 289,8", host.client.actions.get(1));
    }
}
