/*
 * Exercises SquireEcto and BankLoadouts in four scenarios. The first is a full bank trip driven
 * step by step through EctoTripWorld. The others cover loadout choice from bank counts, withdrawal
 * retries when the bank runs short, and walking to the slime with its progress overlay. The trip
 * test interleaves world.accept and host.tick through step, then checks the resulting actions with
 * until before moving on.
 */
package gg.normetro.basics.ectofuntus;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.tasks.EctoLocation;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.standin.Launcher;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.events.InventoryChanged;

import org.junit.Test;

public class SquireEctoTest {

    /**
     * The world goes first, then the tick: the world reacts to the actions recorded so far, and
     * the tick lets the plugin respond to that new state.
     */
    private static void step(Launcher host, EctoTripWorld world, int tick) {
        world.accept(host, tick);
        host.tick();
    }

    @Test
    public void travelsToTheBankOpensItAndWithdrawsTheLoadoutThenClearsTheTripFlag() throws Exception {
        EctoTripWorld world = new EctoTripWorld();
        // Each grind entry is id:count, here 12 pots (1931) and 12 bones (526), which is what the
        // final inventory assertions count.
        Launcher host = Launcher.host().config("squireecto.grindLoadout=1931:12,526:12");
        world.accept(host.client);
        SquireEcto ecto = (SquireEcto) host.start(SquireEcto.class);
        step(host, world, 1);
        until(ecto::getRunning);
        step(host, world, 2);
        until(() -> count(host.client, "interact item 8007 Varrock teleport Break") == 1);
        // The first recorded action is toggling run on, ahead of the teleport break.
        assertEquals("toggle run true", host.client.actions.get(0));
        step(host, world, 3);
        step(host, world, 4);
        // Once in Varrock, the plugin sets the destination 3185,3436,0, and EctoTripWorld puts the
        // player there on the next step.
        until(() -> count(host.client, "destination 3185,3436,0") == 1);
        step(host, world, 5);
        until(() -> count(host.client, "bank open") == 1);
        step(host, world, 6);
        // The trip flag set at the start is expected to be cleared after the withdrawal, and that
        // is the point the test waits for.
        until(() -> !ecto.getRunning());
        // Items are counted as inventory entries, not by quantity, so 12 means twelve separate pot
        // entries.
        assertEquals(12, host.client.inventory.stream().filter(i -> i.getId() == 1931).count());
        assertEquals(12, host.client.inventory.stream().filter(i -> i.getId() == 526).count());
        host.stop();
    }

    @Test
    public void choosesTheLoadoutByTheBankCounts() throws Exception {
        // Each case pairs bank counts by id with the expected first action. Comparing the rows:
        // with 13 of everything the pray loadout (4286) is withdrawn, and 12 of 4255 switches it
        // to grind (1931). Twelve of 4286 with one bucket gives the slime loadout (1925), and 13
        // of 4286 alone leads to depositing the inventory.
        Object[][] cases = {
            {Map.of(4286, 13, 4255, 13, 1931, 13, 526, 13), "bank withdraw 4286 "},
            {Map.of(4286, 13, 4255, 12, 1931, 13, 526, 13), "bank withdraw 1931 "},
            {Map.of(4286, 12, 1925, 1), "bank withdraw 1925 "},
            {Map.of(4286, 13), "bank depositInventory"},
        };
        for (Object[] c : cases) {
            // Each loadout is a single id with count 1, so the id in the first withdrawal alone
            // tells which loadout was chosen.
            Launcher host = Launcher.host().config("squireecto.prayLoadout=4286:1",
                    "squireecto.grindLoadout=1931:1", "squireecto.slimeLoadout=1925:1");
            host.client.inventory.add(new Item(4251, "Ectophial", 1));
            ((Map<?, ?>) c[0]).forEach((id, n) -> host.client.bank.add(new Item((Integer) id, "", (Integer) n)));
            host.client.bankOpen = true;
            host.start(SquireEcto.class);
            host.tick();
            until(() -> !host.client.actions.isEmpty());
            // On failure, the message shows the expected prefix and the whole action log.
            assertTrue(c[1] + " in " + host.client.actions, host.client.actions.get(0).startsWith((String) c[1]));
            // Each case gets a fresh host, so actions from one case never reach the next.
            host.stop();
        }
    }

    @Test
    public void withdrawsWhatIsMissingAndRetriesWhileTheBankFallsShort() throws Exception {
        Launcher host = Launcher.host();
        host.client.inventory.add(new Item(526, "Bones", 1));
        host.client.bank.add(new Item(526, "Bones", 2));
        host.client.bank.add(new Item(1931, "Pot", 9));
        BankLoadout loadout = new BankLoadout(Map.of(526, 5, 1931, 2));
        // With the bank closed, nothing is withdrawn and the call returns false.
        assertFalse(BankLoadouts.withdrawWithRetries(loadout, 5));
        assertTrue(host.client.actions.isEmpty());
        host.client.bankOpen = true;
        // With 1 bone held and 2 in the bank, the 5 bones asked for cannot be met. The call
        // returns false after six bone withdrawals, while the two pots arrive in one x2 withdrawal
        // out of the bank's 9.
        assertFalse(BankLoadouts.withdrawWithRetries(loadout, 5));
        assertEquals(6, count(host.client, "bank withdraw 526 "));
        assertEquals(1, count(host.client, "bank withdraw 1931 x2"));
        host.client.bank.add(new Item(526, "Bones", 9));
        // With 9 more bones in the bank, the same call now returns true, and the inventory ends
        // with five bone entries.
        assertTrue(BankLoadouts.withdrawWithRetries(loadout, 5));
        assertEquals(5, host.client.inventory.stream().filter(i -> i.getId() == 526).count());
    }

    @Test
    public void walksToTheSlimeWithBucketsCountsTheStepsAndShowsThemPerHour() throws Exception {
        Launcher host = Launcher.host();
        new EctoSlimeWorld().accept(host.client);
        SquireEcto ecto = (SquireEcto) host.start(SquireEcto.class);
        host.tick();
        // The first expected walk goes to 3683,9888,0 while buckets are held.
        until(() -> count(host.client, "walk 3683,9888,0") == 1);
        // Events are posted straight to the bus between location changes, so each handler sees the
        // player's position at the moment of posting.
        host.eventBus.post(new ExperienceGained(Skill.PRAYER));
        host.eventBus.post(new ExperienceGained(Skill.ATTACK));
        host.eventBus.post(new ExperienceGained(Skill.PRAYER));
        host.eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 4286));
        host.client.localPlayer.worldLocation = EctoLocation.SLIME_COLLECTION.getLocation();
        host.eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 4286));
        host.eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_REMOVED, 4286));
        host.client.localPlayer.worldLocation = EctoLocation.ECTO_UPSTAIRS.getLocation();
        host.eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 4255));
        // Of the three experience events, two are prayer, and progress is expected to be 2. Total
        // and stage are both expected to end at 1 after the slime and 4255 events.
        assertEquals(2, ecto.getProgress());
        assertEquals(1, ecto.getTotal());
        assertEquals(1, ecto.getStage());
        // The overlay is taken as the first one registered with the OverlayManager. Rendering it
        // fills the panel component's rendered rows, which are read back as strings.
        OverlayPanel overlay = (OverlayPanel) host.hostInjector.getInstance(OverlayManager.class).overlays.get(0);
        overlay.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());
        List<String> lines = overlay.getPanelComponent().rendered.stream().map(Object::toString).collect(Collectors.toList());
        // Seven rows are expected. Row 2 names the stage, row 4 carries the per-hour rate after a
        // progress of 2, and row 5 ends in a number of four or more digits beginning with 1.
        assertEquals(7, lines.size());
        assertTrue(lines.get(2), lines.get(2).endsWith("| Collecting slime"));
        // The text after "| 2" must be digits only, and the rate is bounded. Two steps in at least
        // one millisecond give at most 2 × 3,600,000 = 7,200,000 per hour, and a rate above 1000
        // per hour means the elapsed time was under 7,200 seconds.
        long perHour = Long.parseLong(lines.get(4).substring(lines.get(4).indexOf("| 2") + 3));
        assertTrue(lines.get(4), perHour > 1000 && perHour <= 2 * 3_600_000L);
        assertTrue(lines.get(5), lines.get(5).matches(".*\\| 1\\d{3,}"));
        host.stop();
        // Stopping the plugin must remove its overlay again.
        assertTrue(host.hostInjector.getInstance(OverlayManager.class).overlays.isEmpty());
    }
}
