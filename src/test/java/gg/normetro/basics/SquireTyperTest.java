/*
 * Checks that SquireTyper types its configured message followed by enter, then waits about
 * tickDelay ticks before typing it again. With no message set, it must type nothing.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gg.normetro.basics.debug.typer.SquireTyper;

import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireTyperTest {

    @Test
    public void typesTheMessageThenWaitsAboutTheTickDelay() throws Exception {
        Launcher host = Launcher.host().config("squiretyper.msg=hello", "squiretyper.tickDelay=10");
        host.start(SquireTyper.class);
        host.tick();
        until(() -> count(host.client, "type hello enter") == 1);
        // Eight cycles must pass without a second message within the delay of 10.
        for (int i = 0; i < 8; i++) {
            cycle(host);
        }
        assertEquals(1, count(host.client, "type hello enter"));
        // Three more ticks go past the delay, so a second message must follow.
        for (int i = 0; i < 3; i++) {
            host.tick();
        }
        until(() -> count(host.client, "type hello enter") == 2);
        host.stop();
    }

    @Test
    public void typesNothingWithAnEmptyMessage() throws Exception {
        // No config is given, so the message is left empty.
        Launcher host = Launcher.host();
        host.start(SquireTyper.class);
        host.tick();
        cycle(host);
        host.stop();
        assertTrue(host.client.actions.isEmpty());
    }
}
