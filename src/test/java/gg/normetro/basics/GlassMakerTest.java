/*
 * Tests the glass-making plug-in in two places: at the bank it must withdraw sand before soda ash,
 * and at the furnace it must use the furnace and then the production menu's previous option. The
 * places are Consumer<Client> setups applied to the client before start; AtFurnaceMenu also reacts
 * on every tick.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gg.normetro.basics.crafting.GlassMaker;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class GlassMakerTest {

    /** At an open bank holding buckets of sand and soda ash, with an empty inventory. */
    public static class AtBank implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", new WorldPoint(3200, 3200, 0));
            client.bank.add(new Item(1783, "Bucket of sand", 100));
            client.bank.add(new Item(1781, "Soda ash", 100));
            client.bankOpen = true;
        }
    }

    /** Idle by a furnace with 14 of each ingredient and the bank closed. */
    public static class AtFurnace implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", new WorldPoint(3200, 3200, 0));
            for (int i = 0; i < 14; i++) {
                client.inventory.add(new Item(1783, "Bucket of sand", 1));
                client.inventory.add(new Item(1781, "Soda ash", 1));
            }
            client.objects.add(new TileObject(29662, "Furnace", new WorldPoint(3203, 3200, 0)));
        }
    }

    /** The same, for the launcher: the game opens the production menu once the furnace has been used. */
    public static class AtFurnaceMenu extends AtFurnace implements ObjIntConsumer<Launcher> {
        @Override
        public void accept(Launcher launcher, int tick) {
            // Opens the menu from the first recorded furnace use onward and keeps it open from
            // then on.
            launcher.client.productionOpen = count(launcher.client, "interact object 29662") > 0;
        }
    }

    private static Launcher start(Consumer<Client> world) throws Exception {
        Launcher host = Launcher.host();
        world.accept(host.client);
        host.start(GlassMaker.class);
        return host;
    }

    @Test
    public void withdrawsSandThenSodaAsh() throws Exception {
        Launcher host = start(new AtBank());
        // Ticks inside the poll, so ticks keep coming until the soda ash withdrawal is recorded;
        // the number of ticks is not fixed.
        until(() -> {
            host.tick();
            return count(host.client, "bank withdraw 1781") == 1;
        });
        host.stop();
        int sand = host.client.actions.indexOf("bank withdraw 1783 x14 ITEM");
        // indexOf gives -1 when the sand withdrawal is missing, which sand >= 0 rejects before the
        // positions are compared.
        assertTrue(sand >= 0 && sand < host.client.actions.indexOf("bank withdraw 1781 x14 ITEM"));
        // Fourteen of each fill the 28 slots.
        assertEquals(28, host.client.inventory.size());
    }

    @Test
    public void usesTheFurnaceThenChoosesThePreviousOption() throws Exception {
        Launcher host = start(new AtFurnace());
        until(() -> {
            host.tick();
            // At least one, since later ticks may use the furnace again before the poll sees it.
            return count(host.client, "interact object 29662") >= 1;
        });
        // The test opens the menu itself once the furnace has been used, as the game would.
        host.client.productionOpen = true;
        until(() -> {
            host.tick();
            return count(host.client, "production choosePreviousOption") >= 1;
        });
        host.stop();
    }
}
