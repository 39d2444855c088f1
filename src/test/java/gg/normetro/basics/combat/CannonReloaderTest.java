/*
 * Checks the CannonReloader plugin in the Cannon world, which has 50 cannonballs and a cannon 2
 * tiles east. The reload must happen when the ammo varp is low. Nothing is used while the varp is
 * high, and the plugin reacts once a varbit change arrives.
 */
package gg.normetro.basics.combat;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.combat.Cannon.CannonReloader;

import java.util.List;

import net.runelite.api.events.VarbitChanged;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class CannonReloaderTest {

    /**
     * The cannon is object 6 at HOME.dx(2), which is 3202,3200,0.
     */
    private static final String RELOAD = "use item 2 Cannonball on object 6 Dwarf multicannon 3202,3200,0";

    @Test
    public void usesTheCannonballsOnTheCannonWhenItRunsLow() throws Exception {
        Launcher host = Launcher.host();
        new CombatWorlds.Cannon().accept(host.client);
        host.start(CannonReloader.class);
        host.tick();
        until(() -> count(host.client, RELOAD) == 1);
        host.stop();
    }

    @Test
    public void waitsWhileTheAmmoIsAboveTheThresholdAndFollowsTheAmmoVarp() throws Exception {
        Launcher host = Launcher.host();
        new CombatWorlds.Cannon().accept(host.client);
        // Varp 3 is raised from the world's 5 to 30, and a VarbitChanged built with 3 and 5 is
        // queued under key 2 of client.events.
        host.client.varps.put(3, 30);
        host.client.events.put(2, List.of(new VarbitChanged(3, 5)));
        host.start(CannonReloader.class);
        cycle(host);
        // With varp 3 at 30, a cycle may record no use action; the reload is awaited only on the
        // tick after that.
        assertEquals(0, count(host.client, "use"));
        host.tick();
        until(() -> count(host.client, RELOAD) == 1);
        host.stop();
    }
}
