/*
 * A TickWorld script for the kings plug-in. accept fills the client before the plug-in starts, and
 * act receives each tick number and posts animation and item events at set ticks before stopping
 * the plug-in at the last one. Events are posted on the host's event bus, the same one the plug-in
 * listens on.
 */
package gg.normetro.basics;

import gg.normetro.basics.dagannothkings.SquireDagannothKings;

import net.runelite.api.Client;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ItemSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.standin.Launcher;

/**
 * The kings' lair: Dagannoth Supreme attacks at tick 2 (ranged, so Protect from Missiles is due at tick 6),
 * dragon bones drop at tick 3, and the plug-in is stopped at tick 9 to show its loot record emptied.
 */
public class DagannothKingsWorld extends TickWorld {

    public static final int ATTACK_TICK = 2;
    public static final int DROP_TICK = 3;
    public static final int STOP_TICK = 9;

    public final NPC supreme = new NPC(2265, "Dagannoth Supreme", new WorldPoint(2914, 4452, 0));
    public final TileItem bones = new TileItem(536, "Dragon bones", new WorldPoint(2912, 4450, 0));

    /** Opens the prayer book: a widget for each prayer. */
    public static void prayerBook(Client client) {
        for (Prayer prayer : Prayer.values()) {
            WidgetInfo info = prayer.getWidgetInfo();
            // The key packs the group id into the high 16 bits and the child id into the low 16,
            // e.g. group 2, child 5 gives 2 << 16 | 5 = 131077.
            client.widgets.put(info.getGroupId() << 16 | info.getChildId(), new Widget(info.getGroupId(), info.getChildId()));
        }
    }

    @Override
    public void accept(Client client) {
        client.localPlayer = new Player("Squire", new WorldPoint(2910, 4450, 0));
        client.npcs.add(supreme);
        // Gives item 536 a definition, so name look-ups on the dropped bones succeed.
        client.itemDefinitions.put(536, new ItemComposition("Dragon bones"));
        prayerBook(client);
    }

    @Override
    public void act(Launcher host, int tick) {
        if (tick == ATTACK_TICK) {
            // The animation is set before the event is posted, so handlers that read it from the
            // NPC see the new value.
            supreme.animation = 2855;
            host.eventBus.post(new AnimationChanged(supreme));
        } else if (tick == DROP_TICK) {
            // Added to the client's tile items before ItemSpawned is posted, so a handler's
            // look-up finds it.
            host.client.tileItems.add(bones);
            host.eventBus.post(new ItemSpawned(bones));
        } else if (tick == STOP_TICK) {
            SquireDagannothKings plugin = (SquireDagannothKings) host.plugin;
            System.out.println("world: loot record before stop " + plugin.getLoot());
            // The stop runs inside act itself, between the two prints of the loot record.
            host.stop();
            System.out.println("world: loot record after stop " + plugin.getLoot());
        }
    }
}
