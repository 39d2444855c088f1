/*
 * Drives ConstructionHelper through one build cycle by changing a shared Client between ticks and
 * checking the action log it appends to. The nested World classes are Consumer<Client> setups that
 * build on each other: World places the player, a butler and a guard, and DialogWorld and
 * PlanksWorld each call super.accept first and then add to it. MahoganyTablesTest reuses them. The
 * single test must run its steps in order, because each assertion indexes into the same growing
 * actions list.
 */
package gg.normetro.basics.construction;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class ConstructionHelperTest {

    /**
     * Every position in these worlds is an offset from HOUSE. For example, dx(3) puts the butler
     * at 1903,5700,0, the coordinate the first expected action string carries.
     */
    static final WorldPoint HOUSE = new WorldPoint(1900, 5700, 0);

    /** A butler near, no planks. */
    public static class World implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Me", HOUSE);
            client.npcs.add(new NPC(229, "Demon butler", HOUSE.dx(3)));
            // The guard at dx(6) is a second NPC, so the expected action naming id 229 shows that
            // the guard is passed over.
            client.npcs.add(new NPC(3010, "Guard", HOUSE.dx(6)));
        }
    }

    /** The butler talking, a dialog to continue. */
    public static class DialogWorld extends World {
        @Override
        public void accept(Client client) {
            super.accept(client);
            client.dialogOpen = true;
            client.dialogCanContinue = true;
        }
    }

    /** Six mahogany planks, a table space and the build menu (458,1) open. */
    public static class PlanksWorld extends World {
        @Override
        public void accept(Client client) {
            super.accept(client);
            client.inventory.add(new Item(8782, "Mahogany plank", 6));
            client.objects.add(new TileObject(15298, "Table space", HOUSE.dy(2)));
            // Widget keys pack group and child as group << 16 | child. For example, 458 << 16 | 1
            // is 30,015,488 + 1 = 30,015,489; the test puts the same key again to open the build
            // menu.
            client.widgets.put(458 << 16 | 1, new Widget(458, 1));
        }
    }

    @Test
    public void callsTheServantContinuesAndTypesTheBuildOption() throws Exception {
        // The configured build option 4 is what the third tick types as "type 4".
        Launcher host = Launcher.host().config("squireconstruction.buildOption=4");
        new World().accept(host.client);
        host.start(ConstructionHelper.class);
        host.tick();
        assertEquals(List.of("interact npc 229 Demon butler 1903,5700,0 "), host.client.actions);

        // A continuable dialog is opened by hand here rather than through DialogWorld, so the
        // second tick's only new action is the continue.
        host.client.dialogOpen = true;
        host.client.dialogCanContinue = true;
        host.tick();
        assertEquals("dialog continue", host.client.actions.get(1));

        host.client.dialogOpen = false;
        // Ten planks, a table space and menu 458,1 lead the next tick to type the configured
        // option. The dialog is closed first so that this tick is not another continue.
        host.client.inventory.add(new Item(8782, "Mahogany plank", 10));
        host.client.objects.add(new TileObject(15298, "Table space", HOUSE.dy(2)));
        host.client.widgets.put(458 << 16 | 1, new Widget(458, 1));
        host.tick();
        assertEquals("type 4", host.client.actions.get(2));

        // Adding the built table at dx(-2) and a dialog with options makes the last tick answer
        // option 1. The subList from index 3 checks that this is the only action after the first
        // three.
        host.client.objects.add(new TileObject(13298, "Mahogany table", HOUSE.dx(-2)));
        host.client.dialogViewingOptions = true;
        host.tick();
        host.stop();
        assertEquals(List.of("dialog option 1"), host.client.actions.subList(3, host.client.actions.size()));
    }
}
