/*
 * Runs SquireDagannothKings in DagannothKingsWorld. One test checks that the plugin records the
 * bones as loot, picks them up, clicks the missile protection a tick after tick 5 and clears its
 * loot on stop. The other posts a stranger's animation and an unpickable drop, then runs six
 * cycles and expects no loot and no actions.
 */
package gg.normetro.basics;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.tasks.LootTarget;

import gg.normetro.basics.dagannothkings.SquireDagannothKings;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ItemSpawned;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class SquireDagannothKingsTest {

    /**
     * Exact action text for the missile-protection click; SquirePrayFlickTest reuses it.
     */
    static final String MISSILES_CLICK = "widget click 541,5 first";

    @Test
    public void flicksThePredictedPrayerAtItsTickAndLootsTheRecordedDrop() throws Exception {
        DagannothKingsWorld world = new DagannothKingsWorld();
        Launcher host = Launcher.host();
        world.accept(host.client);
        SquireDagannothKings plugin = (SquireDagannothKings) host.start(SquireDagannothKings.class);

        world.runTo(host, 5);
        // No flick by tick 5, because the click must wait for the tick it is due on.
        assertEquals(0, count(host.client, MISSILES_CLICK));
        LootTarget bones = new LootTarget();
        bones.setItemId(536);
        bones.setLocation(world.bones.getWorldLocation());
        // The only recorded loot must equal a target built from id 536 and the world's bones tile.
        assertEquals(List.of(bones), plugin.getLoot());
        until(() -> count(host.client, "interact tileitem 536 Dragon bones 2912,4450,0") > 0);

        host.tick();
        // One more tick brings the flick, logged exactly once.
        until(() -> count(host.client, MISSILES_CLICK) == 1);

        host.stop();
        // Stopping the plugin must clear its recorded loot.
        assertTrue(plugin.getLoot().isEmpty());
    }

    @Test
    public void predictsAndRecordsNothingItDoesNotKnowOrCannotTake() throws Exception {
        DagannothKingsWorld world = new DagannothKingsWorld();
        Launcher host = Launcher.host();
        world.accept(host.client);
        SquireDagannothKings plugin = (SquireDagannothKings) host.start(SquireDagannothKings.class);
        // A Dagannoth with id 2264 on Supreme's tile, which the plugin must neither predict for
        // nor act on.
        NPC stranger = new NPC(2264, "Dagannoth", world.supreme.getWorldLocation());
        stranger.animation = 2855;
        world.supreme.animation = 2854;
        for (NPC npc : List.of(stranger, world.supreme)) {
            host.eventBus.post(new AnimationChanged(npc));
        }
        TileItem theirs = new TileItem(536, "Dragon bones", new WorldPoint(2912, 4450, 0));
        // Matches the bones' id and tile but is flagged unpickable, so it must not be recorded.
        theirs.pickable = false;
        host.client.tileItems.add(theirs);
        host.eventBus.post(new ItemSpawned(theirs));
        // Six cycles give a wrong prediction or a wrong loot entry time to show up as an action.
        for (int i = 0; i < 6; i++) {
            cycle(host);
        }
        host.stop();
        assertTrue(plugin.getLoot().isEmpty());
        assertTrue(host.client.actions.isEmpty());
    }
}
