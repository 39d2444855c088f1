/*
 * Checks that SoldierHealer, with a medpack held, a medpack box and a wounded soldier nearby,
 * prints one line on its first tick and records no actions. printedBy swaps System.out for a
 * buffer around a single tick, so the assertions compare exactly what that tick printed.
 */
package gg.normetro.basics.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SoldierHealerTest {

    /** A medpack held, a sack of them and a wounded soldier near. */
    public static class World implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            WorldPoint camp = new WorldPoint(1520, 3620, 0);
            client.localPlayer = new Player("Me", camp);
            client.inventory.add(new Item(13413, "Shayzien medpack", 5));
            client.objects.add(new TileObject(27554, "Medpack box", camp.dx(2)));
            NPC soldier = new NPC(6826, "Wounded soldier", camp.dy(3));
            // The soldier gets pose animation 6282, with the box 2 tiles east and the soldier 3
            // tiles north of the player.
            soldier.poseAnimation = 6282;
            client.npcs.add(soldier);
        }
    }

    @Test
    public void findsNoMedpackUnderItsHiddenNameAndHealsNobody() throws Exception {
        Launcher host = Launcher.host();
        new World().accept(host.client);
        host.start(SoldierHealer.class);
        // The first tick prints the word null followed by one line break, and nothing else.
        assertEquals("null\n", printedBy(host));
        // Once a destination is set 10 tiles east, the next tick must print nothing at all.
        host.client.destination = host.client.localPlayer.getWorldLocation().dx(10);
        assertEquals("", printedBy(host));
        host.stop();
        // Across both ticks no medpack was used and no one was healed, so the log is empty.
        assertTrue(host.client.actions.isEmpty());
    }

    /** What one tick prints; the handler runs on the ticking thread. */
    static String printedBy(Launcher host) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush makes each println land in the buffer, and the finally block restores
        // System.out even when tick throws.
        System.setOut(new PrintStream(bytes, true));
        try {
            host.tick();
        } finally {
            System.setOut(out);
        }
        // Carriage returns are dropped so that the expected "null\n" also holds where the line
        // separator is "\r\n".
        return bytes.toString().replace("\r", "");
    }
}
