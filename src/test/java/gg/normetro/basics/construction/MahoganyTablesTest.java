/*
 * Runs MahoganyTables from a butler dialog through to building the table. The action log is
 * checked after each tick and cleared between steps, so each assertion sees only that tick's
 * actions. It layers worlds from ConstructionHelperTest on the same Client: DialogWorld first,
 * then PlanksWorld on top.
 */
package gg.normetro.basics.construction;

import static org.junit.Assert.assertEquals;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class MahoganyTablesTest {

    /** Six planks, a table space and the build menu's (458,2) open. */
    public static class BuildMenuWorld extends ConstructionHelperTest.PlanksWorld {
        @Override
        public void accept(Client client) {
            super.accept(client);
            client.widgets.put(458 << 16 | 2, new Widget(458, 2));
        }
    }

    @Test
    public void fetchesPlanksThroughTheButlerThenBuildsTheTable() throws Exception {
        Launcher host = Launcher.host();
        new ConstructionHelperTest.DialogWorld().accept(host.client);
        host.start(MahoganyTables.class);
        host.tick();
        // One tick in the open dialog yields a single action that names the whole sequence of
        // continue and option steps, in order.
        assertEquals(List.of("dialog NPC_CONTINUE,CHAT_OPTION_ONE,NPC_CONTINUE,NPC_CONTINUE"), host.client.actions);

        host.client.actions.clear();
        new ConstructionHelperTest.PlanksWorld().accept(host.client);
        host.tick();
        // With planks and a table space present, one tick both interacts with the space at
        // HOUSE.dy(2), which is 1900,5702,0, and types 6.
        assertEquals(List.of("interact object 15298 Table space 1900,5702,0 ", "type 6"), host.client.actions);

        host.client.actions.clear();
        // Adding child 2 of group 458 leads the next tick to type 6 alone, with no new
        // interaction.
        host.client.widgets.put(458 << 16 | 2, new Widget(458, 2));
        host.tick();
        host.stop();
        assertEquals(List.of("type 6"), host.client.actions);
    }
}
