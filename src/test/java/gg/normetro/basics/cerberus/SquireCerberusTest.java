package gg.normetro.basics.cerberus;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.tasks.PrayerFlicker;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.standin.Launcher;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.http.api.item.ItemEquipmentStats;
import net.runelite.http.api.item.ItemStats;
import net.unethicalite.api.magic.SpellBook;

import org.junit.Test;

public class SquireCerberusTest {

    /**
     * The world is applied to host.client before host.start, so the plugin starts against a client
     * that already holds the player, levels and items rather than an empty one.
     */
    private static Launcher start(Consumer<Client> world, String... config) throws Exception {
        Launcher host = Launcher.host().config(config);
        world.accept(host.client);
        host.start(SquireCerberus.class);
        return host;
    }

    /**
     * The script only changes the world; cycle(host) is what moves the host on. Ticks must come in
     * the order the script expects, because some steps rely on earlier ones: Fight's tick 12
     * removes the lava object that tick 9 created.
     */
    private static void tick(Launcher host, ObjIntConsumer<Launcher> script, int tick) {
        script.accept(host, tick);
        cycle(host);
    }

    /**
     * Puts the player on 1239,1249, diagonally off Cerberus's corner tile 1240,1250, before
     * applying the extra setup. Any level that more puts therefore overrides the defaults from
     * CerberusWorlds.player (Prayer 43, Defence 1).
     */
    private static Launcher atLair(Consumer<Client> more) throws Exception {
        return start(c -> {
            CerberusWorlds.player(c, 1239, 1249);
            more.accept(c);
        });
    }

    /**
     * Only the spawn event is posted; the NPC is never added to client.npcs, so the plugin can
     * learn of it only from the event bus.
     */
    private static NPC spawn(Launcher host) {
        NPC cerberus = CerberusWorlds.cerberus();
        host.eventBus.post(new NpcSpawned(cerberus));
        return cerberus;
    }

    /**
     * Keeps the recorded order, so list indexes follow the order in which prayer actions were
     * taken.
     */
    private static List<String> prayers(Launcher host) {
        return host.client.actions.stream().filter(a -> a.startsWith("prayer")).collect(Collectors.toList());
    }

    @Test
    public void fightsFromSpawnToTeleportOut() throws Exception {
        CerberusWorlds.Fight fight = new CerberusWorlds.Fight();
        Launcher host = start(fight, "squirecerberus.scatterAshes=true");
        tick(host, fight, 1);
        // Tick 1 posts a game message before Cerberus spawns, so the kill count is already 1 by
        // the first prayer pair.
        until(() -> count(host.client, "prayer flick [MYSTIC_MIGHT, PROTECT_FROM_MAGIC]") == 1);
        assertEquals(1, CerberusWorlds.plugin(host).getKills());
        // Checked with >= rather than an exact count, so the boost may also have been drunk more
        // than once.
        assertTrue(count(host.client, "drink boosting-potion 50") >= 1);
        tick(host, fight, 2);
        tick(host, fight, 3);
        until(() -> count(host.client, "prayer flick [MYSTIC_MIGHT, PROTECT_FROM_MISSILES]") == 1);
        // Tick 5 sets animation 4486 on Cerberus, and tick 9 places the lava graphic on 1239,1248,
        // directly south of the player.
        for (int t = 4; t <= 9; t++) {
            tick(host, fight, t);
        }
        // The expected step is one tile north to 1239,1250, which lies beside Cerberus's west edge
        // (it covers x 1240–1244, y 1250–1254).
        until(() -> count(host.client, "destination 1239,1250,0") == 1);
        // Tick 12 removes the lava and moves the player to that tile, and tick 13 puts the ashes
        // in the inventory that the scatterAshes setting acts on.
        for (int t = 10; t <= 13; t++) {
            tick(host, fight, t);
        }
        until(() -> count(host.client, "interact item 25778") >= 1);
        tick(host, fight, 14);
        // Tick 14 posts 5000 coins as loot and lays coins on 1238,1250; the world gave coins a
        // price of 1 in its setup.
        until(() -> count(host.client, "interact tileitem 995 Coins") >= 1);
        tick(host, fight, 15);
        tick(host, fight, 16);
        // Tick 16 drops boosted Hitpoints to 15 with canEnterHouse set, and the plugin must still
        // be busy after the teleport.
        until(() -> count(host.client, "teleport house") == 1);
        assertTrue(CerberusWorlds.plugin(host).isBusy());
        BufferedImage overlay = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
        host.hostInjector.getInstance(OverlayManager.class).overlays.get(0).render(overlay.createGraphics());
        // The first overlay draws into a fully transparent 400×400 image. On row 5, x 277 must be
        // drawn and x 278 left empty, which fixes where its drawing ends on that row.
        assertTrue(overlay.getRGB(277, 5) != 0 && overlay.getRGB(278, 5) == 0);
        host.stop();
    }

    @Test
    public void walksToTheLairUntilAGameMessageCountsAKill() throws Exception {
        CerberusWorlds.Idle idle = new CerberusWorlds.Idle();
        Launcher host = start(idle);
        host.tick();
        // The player starts at 1310,1270, far from the lair, so each tick is expected to record a
        // walk to 1293,1252.
        until(() -> count(host.client, "walk 1293,1252,0") == 1);
        // A SPAM message must not count a kill; the second tick walks again and the kill count
        // stays 0.
        CerberusWorlds.chat(host, ChatMessageType.SPAM);
        host.tick();
        until(() -> count(host.client, "walk 1293,1252,0") == 2);
        assertEquals(0, CerberusWorlds.plugin(host).getKills());
        tick(host, idle, 3);
        // After the tick 3 game message, the walk count stays at 2 and the kill count becomes 1.
        until(() -> count(host.client, "prayer disableAll") == 3);
        assertEquals(2, count(host.client, "walk"));
        assertEquals(1, CerberusWorlds.plugin(host).getKills());
        host.stop();
    }

    @Test
    public void walksToTheBankWhenBusyThenWithdrawsTheLoadoutAndClearsBusy() throws Exception {
        CerberusWorlds.Bank bank = new CerberusWorlds.Bank();
        Launcher host = start(bank, "squirecerberus.bankLoadout=385:2");
        tick(host, bank, 1);
        // The Bank script sets busy on tick 1, and sets bankOpen on any later tick once a "bank
        // open" action has been recorded.
        until(() -> count(host.client, "walk FALADOR_WEST_BANK") == 1);
        tick(host, bank, 2);
        // The loadout 385:2 becomes one withdraw of 2 sharks, and the condition also requires two
        // inventory entries.
        until(() -> count(host.client, "bank withdraw 385 x2 ITEM") == 1 && host.client.inventory.size() == 2);
        tick(host, bank, 3);
        // Once the loadout is withdrawn, busy must clear and the plugin must head back to the
        // lair.
        until(() -> !CerberusWorlds.plugin(host).isBusy() && count(host.client, "walk 1293,1252,0") == 1);
        host.stop();
    }

    @Test
    public void prayerGuardsTheWeakestDefenceWithPietyOnceUnlocked() throws Exception {
        // Raises Prayer and Defence to 70 over atLair's defaults, sets varbit 3909 to 8, and wears
        // a shield whose equipment stats hold 40 in the third argument.
        Launcher host = atLair(c -> {
            c.realLevels.put(Skill.PRAYER, 70);
            c.realLevels.put(Skill.DEFENCE, 70);
            c.varbits.put(3909, 8);
            c.equipment.add(new Item(1, "Shield", 1));
            c.itemStats.put(1, new ItemStats(new ItemEquipmentStats(0, 0, 40)));
        });
        spawn(host);
        // Each tick waits for exactly one more prayer action, so index 2 below is the third prayer
        // decision.
        for (int t = 1; t <= 3; t++) {
            host.tick();
            final int n = t;
            until(() -> prayers(host).size() == n);
        }
        assertEquals("prayer flick [PIETY, PROTECT_FROM_MELEE]", prayers(host).get(2));
        host.stop();
    }

    @Test
    public void scheduledAttacksSetThePrayerUntilTheTargetDies() throws Exception {
        Launcher host = atLair(c -> { });
        NPC cerberus = spawn(host);
        for (int t = 1; t <= 6; t++) {
            if (t == 4 || t == 6) {
                // The animation changes only on ticks 4 and 6, and each change is posted as an
                // AnimationChanged event before that tick runs.
                cerberus.animation = t == 4 ? 4486 : 4495;
                host.eventBus.post(new AnimationChanged(cerberus));
            }
            host.tick();
            final int n = t;
            until(() -> prayers(host).size() == n);
        }
        // The regex strips "prayer ", everything up to PROTECT_FROM_, and "]". So "prayer flick
        // [MYSTIC_MIGHT, PROTECT_FROM_MAGIC]" becomes MAGIC, and "prayer disableAll" becomes
        // disableAll.
        assertEquals(List.of("MAGIC", "MAGIC", "MISSILES", "MAGIC", "MISSILES", "disableAll"),
                prayers(host).stream().map(p -> p.replaceAll(".*PROTECT_FROM_|]|prayer ", "")).collect(Collectors.toList()));
        host.stop();
    }

    @Test
    public void stepsOffLavaOnlyWithinATileToTheNearestClearTileBesideTheTarget() throws Exception {
        // This projectile sits two tiles south of the player at 1239,1249, too far away to make it
        // move.
        Launcher host = atLair(c -> c.projectiles.add(new Projectile(1247, LocalPoint.fromWorld(c, new WorldPoint(1239, 1247, 0)))));
        spawn(host);
        host.tick();
        // Waiting for the first prayer action shows the tick has run, so the zero destination
        // count is not simply read too early.
        until(() -> prayers(host).size() == 1);
        assertEquals(0, count(host.client, "destination"));
        // The second projectile is one tile away diagonally, at dx 1 and dy 1, which is within
        // reach.
        host.client.projectiles.add(new Projectile(1247, LocalPoint.fromWorld(host.client, new WorldPoint(1240, 1248, 0))));
        host.tick();
        until(() -> count(host.client, "destination") == 1);
        // 1239,1250 is the clear tile beside Cerberus's west edge.
        assertEquals(new WorldPoint(1239, 1250, 0), host.client.destination);
        host.stop();
    }

    @Test
    public void lootOfAGoneItemIsDroppedAndTheNextEntryStillLooted() throws Exception {
        Launcher host = atLair(c -> {
            c.mapRegions = new int[]{5140};
            c.itemDefinitions.put(995, new ItemComposition("Coins"));
            c.itemDefinitions.put(1319, new ItemComposition("Rune 2h sword"));
            c.tileItems.add(new TileItem(1319, "Rune 2h sword", new WorldPoint(1238, 1249, 0)));
        });
        // Coins come first in the loot list but none lie on the ground; only the rune 2h sword
        // sits on 1238,1249.
        host.eventBus.post(new LootReceived(List.of(new ItemStack(995, 5000), new ItemStack(1319, 2))));
        host.tick();
        until(() -> count(host.client, "interact tileitem 1319") == 1);
        // Only one entry is left after the coins entry goes, and the sword on its tile is
        // interacted with.
        assertEquals(1, CerberusWorlds.plugin(host).getLootEntries().size());
        // the entry keeps the dropped amount, not the item id
        assertEquals(2, CerberusWorlds.plugin(host).getLootEntries().get(0).getQuantity());
        host.stop();
    }

    @Test
    public void healsSummonsAThrallAndSpecsOnceDuringTheFight() throws Exception {
        Launcher host = atLair(c -> {
            c.boostedLevels.put(Skill.HITPOINTS, 40);
            Item shark = new Item(385, "Shark", 1);
            shark.actions = new String[]{"Eat"};
            c.inventory.add(shark);
            // Hitpoints 40 with a shark to eat, varp 300 set to 1000, and the greater ghost spell
            // castable.
            c.varps.put(300, 1000);
            c.castableSpells.add(SpellBook.Arceuus.RESURRECT_GREATER_GHOST);
        });
        host.client.localPlayer.interacting = spawn(host);
        host.tick();
        until(() -> count(host.client, "toggle spec") == 1 && count(host.client, "cast RESURRECT_GREATER_GHOST") == 1
                && count(host.client, "interact item 385 Shark Eat") == 1);
        host.tick();
        // A second tick eats again, but the spell cast and the special attack toggle each stay at
        // one.
        until(() -> count(host.client, "interact item 385 Shark Eat") == 2);
        assertEquals(1, count(host.client, "cast"));
        assertEquals(1, count(host.client, "toggle spec"));
        host.stop();
    }

    @Test
    public void stopLeavesTheStateDeaf() throws Exception {
        Launcher host = atLair(c -> { });
        host.stop();
        // The spawn is posted only after stop, so a null target shows the stopped plugin's
        // PrayerFlicker did not take the event.
        spawn(host);
        assertNull(host.plugin.getInjector().getInstance(PrayerFlicker.class).getTarget());
    }
}
