/*
 * Tests SquireKitten's start-up reading of follower varp 447 and how chat messages change its
 * modes. The World stores the follower value, places a kitten interacting with the player, puts
 * spice on the ground and schedules a game message for tick 2 through client.events. The second
 * test shows that a varp the plugin cannot parse makes start throw and leaves no plugin enabled.
 */
package gg.normetro.basics.kitten;

import static gg.normetro.Await.cycle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.tasks.FeedLevel;

import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireKittenTest {

    /** Follower varp 447 holding NPC id 40000 in its upper bits, that NPC, spice on the ground; a game message at tick 2. */
    public static class World implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            WorldPoint here = new WorldPoint(3200, 3200, 0);
            client.localPlayer = new Player("Me", here);
            // Here 40000 << 16 overflows int: 2,621,440,000 − 4,294,967,296 = −1,673,527,296. The
            // expected id 40000 is therefore the upper 16 bits read as unsigned.
            client.varps.put(447, 40000 << 16);
            NPC kitten = new NPC(40000, "Kitten", here.dx(1));
            // The kitten interacts with the same Player object that was set as the local player
            // above.
            kitten.interacting = client.localPlayer;
            client.npcs.add(kitten);
            client.tileItems.add(new TileItem(2007, "Red spice", here.dy(1)));
            // client.events maps a tick number to the events posted at that tick, so this game
            // message arrives during the tick-and-cycle step, not at start.
            client.events.put(2, List.of(new ChatMessage(ChatMessageType.GAMEMESSAGE, "<col=ff0000></col>")));
        }
    }

    @Test
    public void decodesTheVarpAtStartAndAGameMessageSetsTheModes() throws Exception {
        // Spice hunting is enabled, with red spice one tile north of the player.
        Launcher host = Launcher.host().config("squirekitten.huntSpice=true");
        new World().accept(host.client);
        SquireKitten kitten = (SquireKitten) host.start(SquireKitten.class);
        // The id is read from the varp during start, before any tick.
        assertEquals(40000, kitten.getTargetNpcId());

        // A public chat message leaves interact mode at SOME; the modes change only after the game
        // message.
        host.eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, ""));
        assertEquals(FeedLevel.SOME, kitten.getInteractMode());
        host.tick();
        // After the tick and the cycle, the scheduled game message has set use mode NONE and
        // interact mode EXTREME.
        cycle(host);
        assertEquals(FeedLevel.NONE, kitten.getUseMode());
        assertEquals(FeedLevel.EXTREME, kitten.getInteractMode());
        // the hidden name check and the hunt task's hidden filters throw: nothing is fed, picked up or played with
        assertTrue(host.client.actions.isEmpty());
        host.stop();
        // Stopping resets the target id to -1.
        assertEquals(-1, kitten.getTargetNpcId());
    }

    @Test
    public void aVarpTheHiddenPaddingCannotParseFailsTheStartAndLeavesThePluginOff() throws Exception {
        Launcher host = Launcher.host();
        // 5591 << 16 is 366,411,776, a positive value whose upper 16 bits hold 5591.
        host.client.varps.put(447, 5591 << 16);
        try {
            host.start(SquireKitten.class);
            throw new AssertionError("start should fail");
        } catch (NumberFormatException expected) {
            // padding with the hidden string makes the binary form unparsable
        }
        // After the failed start, no plugin is enabled.
        assertFalse(host.pluginManager.getPlugins().stream().anyMatch(host.pluginManager::isPluginEnabled));
    }
}
