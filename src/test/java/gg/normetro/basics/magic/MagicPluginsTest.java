/*
 * Checks the two magic plugins against small worlds. SquireTelegrab selects Telekinetic Grab and
 * casts it on a configured ground item. SquireTeleporter casts the configured teleport, or the
 * highest one available when none is configured, and does not cast again while the player
 * animates. Each world is a Consumer<Client> applied before start; TeleportsAnimating also
 * implements ObjIntConsumer<Launcher>, so it can be called between ticks to set the animation from
 * the casts recorded so far.
 */
package gg.normetro.basics.magic;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.magic.grab.SquireTelegrab;
import gg.normetro.basics.magic.teleporter.SquireTeleporter;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.standin.Launcher;
import net.unethicalite.api.magic.SpellBook;

import org.junit.Test;

public class MagicPluginsTest {

    /**
     * All positions are offsets from HOME, so the wine at dx(3) sits at 3203,3200,0.
     */
    static final WorldPoint HOME = new WorldPoint(3200, 3200, 0);

    /** Wine of zamorak (245) three tiles east, the Telekinetic Grab widget in the spell book. */
    public static class WineOnTheGround implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Squire", HOME);
            client.tileItems.add(new TileItem(245, "Wine of zamorak", HOME.dx(3)));
            Widget grab = new Widget(218, 24);
            grab.name = "Telekinetic Grab";
            // The spell widget is stored under the id that WidgetInfo gives for the grab spell.
            client.widgets.put(WidgetInfo.SPELL_TELEKINETIC_GRAB.getId(), grab);
        }
    }

    /** An idle player who can cast the Varrock and Camelot teleports. */
    public static class Teleports implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Squire", HOME);
            client.castableSpells.add(SpellBook.Standard.VARROCK_TELEPORT);
            client.castableSpells.add(SpellBook.Standard.CAMELOT_TELEPORT);
        }
    }

    /** The Teleports world, for the launcher: each cast is followed by three ticks of the teleport animation (714). */
    public static class TeleportsAnimating extends Teleports implements ObjIntConsumer<Launcher> {
        /**
         * Index of the next action not yet scanned, so each action is looked at only once across
         * calls.
         */
        private int seen;
        /**
         * Starting at -10 means that before any cast the condition below is tickCount < -7. At
         * tick count 0 that is false, so the animation is -1.
         */
        private int castTick = -10;

        @Override
        public void accept(Launcher host, int tick) {
            Client client = host.client;
            for (; seen < client.actions.size(); seen++) {
                if (client.actions.get(seen).startsWith("cast ")) {
                    castTick = client.tickCount;
                }
            }
            // Each cast gives three ticks of 714. For example, a cast first seen when tickCount is
            // 5 gives 714 at ticks 5, 6 and 7 and -1 from tick 8; a later cast moves castTick
            // forward.
            client.localPlayer.animation = client.tickCount < castTick + 3 ? 714 : -1;
        }
    }

    @Test
    public void telegrabSelectsTheSpellAndCastsItOnTheConfiguredItem() throws Exception {
        Launcher host = Launcher.host().config("squiretelegrab.target=245");
        new WineOnTheGround().accept(host.client);
        host.start(SquireTelegrab.class);
        host.tick();
        // The item interaction carries the ground item's id 245 and its position, 3203,3200,0,
        // with its menu values.
        until(() -> count(host.client, "interact tileitem 245 Wine of zamorak 3203,3200,0 menu 245 17") == 1);
        // Selecting the spell is the first action, and it names the spell inside a green colour
        // tag.
        assertEquals("select spell <col=00ff00>Telekinetic Grab</col>", host.client.actions.get(0));
        // 218 << 16 | 24 is 14,286,848 + 24 = 14,286,872, that is group 218, child 24. The
        // selected child index stays -1.
        assertEquals(218 << 16 | 24, host.client.selectedSpellWidget);
        assertEquals(-1, host.client.selectedSpellChildIndex);
        host.stop();
    }

    @Test
    public void teleporterCastsTheConfiguredTeleportWhenIdleOnly() throws Exception {
        Launcher host = Launcher.host().config("squireteleporter.teleport=VARROCK");
        new Teleports().accept(host.client);
        host.start(SquireTeleporter.class);
        host.tick();
        until(() -> count(host.client, "cast VARROCK_TELEPORT") == 1);
        // Animation 714 means the player is not idle. The following tick and cycle must add no
        // second cast, leaving one action in all.
        host.client.localPlayer.animation = 714;
        host.tick();
        cycle(host);
        host.stop();
        assertEquals(1, host.client.actions.size());
    }

    @Test
    public void progressiveCastsTheHighestTeleportThePlayerCan() throws Exception {
        // With no teleport configured and both Varrock and Camelot castable, the plugin is
        // expected to cast Camelot.
        Launcher host = Launcher.host();
        new Teleports().accept(host.client);
        host.start(SquireTeleporter.class);
        host.tick();
        until(() -> count(host.client, "cast CAMELOT_TELEPORT") == 1);
        host.stop();
    }
}
