/*
 * Runs SquireLooter in two setups. In the first, a head drops beside a safespot and the player
 * then steps away. In the second, on open ground, a herb, a sword priced at 40,000 and plain bones
 * lie nearby. The world class fills the client before start as a Consumer<Client>, and changes it
 * on a given tick as an ObjIntConsumer<Launcher>. The safespot test calls the latter with
 * tickCount + 1 before each tick, so the change lands on the tick about to run.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gg.normetro.basics.loot.SquireLooter;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ItemDespawned;
import net.runelite.api.events.ItemSpawned;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireLooterTest {

    /**
     * On a safespot at 3200,3200: on the first tick an ensouled head falls a tile east, on the second the
     * player has stepped off to 3203,3200.
     */
    public static class HeadFromSafespot implements Consumer<Client>, ObjIntConsumer<Launcher> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", new WorldPoint(3200, 3200, 0));
            TileItem head = new TileItem(13448, "Ensouled goblin head", new WorldPoint(3201, 3200, 0));
            client.tileItems.add(head);
            // client.events is keyed by tick, so the head's ItemSpawned arrives on tick 1 rather
            // than at start.
            client.events.put(1, List.of(new ItemSpawned(head)));
        }

        @Override
        public void accept(Launcher host, int tick) {
            // Moving to 3203,3200 on tick 2 takes the player off the safespot, so the plugin has
            // to walk back to 3200,3200,0.
            if (tick == 2) {
                host.client.localPlayer.worldLocation = new WorldPoint(3203, 3200, 0);
            }
        }
    }

    private static Launcher start(Consumer<Client> world, String... config) throws Exception {
        Launcher host = Launcher.host().config(config);
        world.accept(host.client);
        host.start(SquireLooter.class);
        return host;
    }

    @Test
    public void takesTheHeadThenWalksBackToTheSafespot() throws Exception {
        HeadFromSafespot world = new HeadFromSafespot();
        Launcher host = start(world, "squirelooter.safespot=true");
        until(() -> {
            // Passes the coming tick, so the move happens on tick 2 as scripted.
            world.accept(host, host.client.tickCount + 1);
            host.tick();
            return count(host.client, "walk ") > 0;
        });
        host.stop();
        // the action's text is hidden: only its kind and target are checked
        assertTrue(host.client.actions.get(0).startsWith("interact tileitem 13448 Ensouled goblin head 3201,3200,0"));
        assertTrue(host.client.actions.contains("walk 3200,3200,0"));
    }

    @Test
    public void sortsLootByKindAndForgetsWhatIsGone() throws Exception {
        Launcher host = start(client -> client.localPlayer = new Player("Me", new WorldPoint(3200, 3200, 0)));
        // Only the sword gets a price, yet the unpriced herb must still be taken while the
        // unpriced bones are not.
        host.client.prices.put(1319, 40_000);
        TileItem herb = new TileItem(207, "Grimy ranarr weed", new WorldPoint(3201, 3201, 0));
        TileItem sword = new TileItem(1319, "Rune 2h sword", new WorldPoint(3202, 3201, 0));
        TileItem bones = new TileItem(526, "Bones", new WorldPoint(3201, 3200, 0));
        // Each item is placed on the ground and also announced with ItemSpawned, the same pair a
        // real drop produces.
        for (TileItem item : new TileItem[]{herb, sword, bones}) {
            host.client.tileItems.add(item);
            host.eventBus.post(new ItemSpawned(item));
        }
        until(() -> {
            host.tick();
            return count(host.client, "interact tileitem 207") > 0 && count(host.client, "interact tileitem 1319") > 0;
        });
        assertEquals(0, count(host.client, "interact tileitem 526"));

        // Despawning both items must remove them from the looter's targets.
        host.eventBus.post(new ItemDespawned(herb));
        host.eventBus.post(new ItemDespawned(sword));
        cycle(host);
        // Clears what the first cycle logged, so the second cycle alone shows whether anything is
        // still targeted.
        host.client.actions.clear();
        cycle(host);
        host.stop();
        assertEquals(0, count(host.client, "interact"));
    }
}
