/*
 * Checks SquireCurer while the World has varp 102 nonzero and an antipoison in the inventory,
 * capturing System.err around single ticks. The first tick is expected to report a
 * NullPointerException. Once varp 102 is zero, the next tick must report nothing, and no action is
 * recorded at any point.
 */
package gg.normetro.basics.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireCurerTest {

    /** Poisoned (varp 102), an antipoison held. */
    public static class World implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.varps.put(102, 6);
            client.inventory.add(new Item(2446, "Antipoison(4)", 1));
        }
    }

    @Test
    public void whilePoisonedTheHiddenCureNameThrowsAndNothingIsDrunk() throws Exception {
        Launcher host = Launcher.host();
        new World().accept(host.client);
        host.start(SquireCurer.class);
        assertTrue(errorsOf(host).contains("NullPointerException"));
        // A zero in varp 102 ends the poisoned state, and the error output for that tick must then
        // be exactly empty.
        host.client.varps.put(102, 0);
        assertEquals("", errorsOf(host));
        host.stop();
        assertTrue(host.client.actions.isEmpty());
    }

    /** What one tick reports on the error stream; the handler runs on the ticking thread. */
    static String errorsOf(Launcher host) {
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush on the PrintStream makes every write reach the byte buffer before the stream
        // is swapped back.
        System.setErr(new PrintStream(bytes, true));
        try {
            host.tick();
        } finally {
            // Restoring in finally keeps System.err pointed at the original stream even when tick
            // throws, so later output is not swallowed.
            System.setErr(err);
        }
        // Decodes the buffer with the platform default charset, so any stack trace the tick
        // printed appears in this string.
        return bytes.toString();
    }
}
