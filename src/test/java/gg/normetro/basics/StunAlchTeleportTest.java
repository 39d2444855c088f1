/*
 * Drives StunAlchTeleport through scripted magic experience events and one animation. The plugin
 * must ignore the first gain, cast high alchemy on the noted platebodies after the second, and
 * cast Falador Teleport once the player is animating. At a lower Magic level it must cast low
 * alchemy instead. Magic40 changes only the level, through the level() hook.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.magic.stunalchtp.StunAlchTeleport;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.StatChanged;
import net.runelite.client.standin.Launcher;
import net.unethicalite.api.magic.SpellBook;

import org.junit.Test;

public class StunAlchTeleportTest {

    /**
     * Magic 60 with 1000 experience, noted rune platebodies held, Falador Teleport castable. First an alch's
     * experience comes in (65), then a stun's (90), then the player does the alch animation (713).
     */
    public static class Magic60 implements Consumer<Client>, ObjIntConsumer<Launcher> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", new WorldPoint(3200, 3200, 0));
            // Read through level(), so a subclass can change the level and keep the rest of the
            // world.
            client.realLevels.put(Skill.MAGIC, level());
            client.experience.put(Skill.MAGIC, 1000);
            Item plates = new Item(1128, "Rune platebody", 5);
            plates.noted = true;
            client.inventory.add(new Item(554, "Fire rune", 500));
            client.inventory.add(plates);
            client.castableSpells.add(SpellBook.Standard.FALADOR_TELEPORT);
            // StatChanged carries totals: 1065 is 65 above the starting 1000, and 1155 is a
            // further 90.
            client.events.put(1, List.of(new StatChanged(Skill.MAGIC, 1065)));
            client.events.put(2, List.of(new StatChanged(Skill.MAGIC, 1155)));
        }

        @Override
        public void accept(Launcher host, int tick) {
            if (tick == 3) {
                // Tick 3 comes after both gains, so the animation follows the alch.
                host.client.localPlayer.animation = 713;
            }
        }

        protected int level() {
            return 60;
        }
    }

    /** The same at Magic 40. */
    public static class Magic40 extends Magic60 {
        @Override
        protected int level() {
            return 40;
        }
    }

    private static Launcher start(Consumer<Client> world) throws Exception {
        Launcher host = Launcher.host();
        world.accept(host.client);
        host.start(StunAlchTeleport.class);
        return host;
    }

    @Test
    public void alchsAfterTheStunsExperienceThenTeleports() throws Exception {
        Magic60 world = new Magic60();
        Launcher host = start(world);
        cycle(host);
        // After the first gain of 65 the plugin must still have taken no action.
        assertEquals("an alch's experience is not a stun's", 0, host.client.actions.size());
        until(() -> {
            // Passes the coming tick, so the animation is set on tick 3 as scripted.
            world.accept(host, host.client.tickCount + 1);
            host.tick();
            return count(host.client, "cast FALADOR_TELEPORT") > 0;
        });
        host.stop();
        // The first action must be the alch on the noted platebodies, not on the fire runes.
        assertEquals("cast HIGH_LEVEL_ALCHEMY on item 1128 Rune platebody", host.client.actions.get(0));
        assertEquals("cast FALADOR_TELEPORT", host.client.actions.get(host.client.actions.size() - 1));
    }

    @Test
    public void lowAlchsBelowMagic55() throws Exception {
        Launcher host = start(new Magic40());
        // Two ticks deliver both experience gains before the test waits for the low alchemy cast.
        host.tick();
        host.tick();
        until(() -> count(host.client, "cast LOW_LEVEL_ALCHEMY on item 1128") > 0);
        host.stop();
    }
}
