/*
 * Runs SquireChopAndBurn with the tree kind set to willow, against a world beside a willow tree
 * and one with a full inventory of logs. The start helper applies the config, fills the client and
 * only then starts the plugin, so the plugin starts in a populated world. Each test ticks until
 * the expected action string appears in the client's action log.
 */
package gg.normetro.basics;

import static gg.normetro.Await.until;
import static org.junit.Assert.assertTrue;

import gg.normetro.basics.chopburn.SquireChopAndBurn;

import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireChopAndBurnTest {

    /** An idle player at 3200,3200 with a few willow logs, a willow tree two tiles east. */
    public static class NearTree implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", new WorldPoint(3200, 3200, 0));
            // Three logs leave the inventory far from full, and the test then expects the tree to
            // be chosen for an interact.
            for (int i = 0; i < 3; i++) {
                client.inventory.add(new Item(1519, "Willow logs", 1));
            }
            client.objects.add(new GameObject(10819, "Willow tree", new WorldPoint(3202, 3200, 0)));
        }
    }

    /** The same with a full inventory of willow logs on open ground. */
    public static class FullOfLogs extends NearTree {
        @Override
        public void accept(Client client) {
            super.accept(client);
            // Tops the inventory up to 28, counting the three from the parent, so 25 more logs are
            // added.
            while (client.inventory.size() < 28) {
                client.inventory.add(new Item(1519, "Willow logs", 1));
            }
        }
    }

    private static Launcher start(Consumer<Client> world) throws Exception {
        Launcher host = Launcher.host().config("squirechopburn.tree=WILLOW");
        world.accept(host.client);
        host.start(SquireChopAndBurn.class);
        return host;
    }

    @Test
    public void choosesTheTreeOfTheConfiguredKind() throws Exception {
        Launcher host = start(new NearTree());
        // Ticking inside the condition advances the world once for every check.
        until(() -> {
            host.tick();
            return host.client.actions.stream().anyMatch(a -> a.startsWith("interact object 10819 Willow tree 3202,3200,0"));
        });
        host.stop();
    }

    @Test
    public void withFullInventoryWalksToTheEastEndOfAFreeLine() throws Exception {
        Launcher host = start(new FullOfLogs());
        until(() -> {
            host.tick();
            // With a full inventory the plugin must log a walk to 3200,3197,0.
            return host.client.actions.contains("walk 3200,3197,0");
        });
        host.stop();
        // No interact of any kind is allowed: a full inventory must not lead back to the tree.
        assertTrue(host.client.actions.stream().noneMatch(a -> a.startsWith("interact")));
    }
}
