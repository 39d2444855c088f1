/*
 * Checks SandWorms in three ordered ticks on one shared Client. The plugin first buys buckets at
 * the open shop, then walks to the docks once worms are held. Finally it uses a bucket of sand and
 * walks again. Each assertion reads further into the same growing actions list.
 */
package gg.normetro.basics.favor;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SandWormsTest {

    /** At the shop, with it open. */
    public static class ShopWorld implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", new WorldPoint(1800, 3790, 0));
            // Only the open shop and the player's position are set, so no worms or buckets are
            // held on the first tick.
            client.shopOpen = true;
        }
    }

    /** Sandworms held, no buckets, no one near to hand them to. */
    public static class WormsWorld implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", new WorldPoint(1780, 3800, 0));
            client.inventory.add(new Item(13430, "Sandworms", 12));
        }
    }

    @Test
    public void buysBucketsByFiftyThenWalksTheWormsToTheDocks() throws Exception {
        Launcher host = Launcher.host();
        new ShopWorld().accept(host.client);
        host.start(SandWorms.class);
        host.tick();
        // Buckets (1925) are bought 50 at a time, in one buy action.
        assertEquals(List.of("shop buy 1925 x50"), host.client.actions);

        host.client.shopOpen = false;
        host.client.inventory.add(new Item(13430, "Sandworms", 12));
        host.tick();
        // Closing the shop and adding 12 sandworms switches the next tick to walking to
        // 1839,3785,0.
        assertEquals("walk 1839,3785,0", host.client.actions.get(1));

        // A bucket of sand makes the last tick interact with that item, with null printed as the
        // action, and then walk again. subList(2, 4) holds exactly these two actions.
        host.client.inventory.add(new Item(1783, "Bucket of sand", 1));
        host.tick();
        host.stop();
        assertEquals(List.of("interact item 1783 Bucket of sand null", "walk 1839,3785,0"), host.client.actions.subList(2, 4));
    }
}
