/*
 * Runs the repeat plugin on the quick menu world. The first test follows the marker sprites
 * through their lifecycle. Recoloured copies are made at start and swapped into the client when
 * the repeat row is clicked. They are re-applied while the plugin runs, and the originals are
 * restored once the plugin turns itself off. The second test ticks up to the herb click and checks
 * that the cleaning row interacts with eight herbs, one per slot.
 */
package gg.normetro.basics.repeat;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.settle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import net.runelite.api.MenuAction;
import net.runelite.api.SpritePixels;
import net.runelite.api.events.ClientTick;
import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class RepeatPluginTest {

    @Test
    public void aGameObjectsMenuGetsTheRepeatEntryWhoseClickRepeatsWithARecolouredMarker() throws Exception {
        Launcher host = Launcher.host();
        new QuickMenuWorld().accept(host.client);
        // The clone keeps references to the original sprites, so later comparisons still see them
        // after the array's elements are replaced.
        SpritePixels[] originals = host.client.crossSprites.clone();
        RepeatPlugin plugin = (RepeatPlugin) host.start(RepeatPlugin.class);
        until(() -> plugin.getRecoloredSprites() != null && plugin.getRecoloredSprites()[3] != null);
        // Colour 246,144,61 at alpha 120 is ARGB 0x78f6903d, the same value the expected menu
        // action names as #78f6903d.
        assertEquals(new Color(246, 144, 61, 120).getRGB(), plugin.getRecoloredSprites()[3].pixels[0]);
        assertArrayEquals(originals, plugin.getOriginalSprites());

        cycle(host);
        host.tick();
        // The marker is expected at the mouse point 100,200 that the world set.
        until(() -> count(host.client, "menu action 1001 -1 0,0 at 100,200 marker sprite 4x4 #78f6903d") == 1);
        assertArrayEquals(plugin.getRecoloredSprites(), host.client.crossSprites);

        host.client.mouseLastPressedMillis = System.currentTimeMillis();
        host.eventBus.post(new ClientTick());
        assertTrue(plugin.isEnabled());
        // Puts one original sprite back by hand and clears the press time. The next tick is
        // expected to put the recoloured sprite back in slot 0.
        host.client.crossSprites[0] = originals[0];
        host.client.mouseLastPressedMillis = 0;
        host.tick();
        until(() -> host.client.crossSprites[0] == plugin.getRecoloredSprites()[0]);
        host.tick();
        // One more tick is expected to disable the plugin and return all four original sprites to
        // the client.
        until(() -> !plugin.isEnabled());
        assertArrayEquals(originals, host.client.crossSprites);
        host.stop();
    }

    @Test
    public void aHerbsMenuGetsTheCleaningEntryWhoseClickUsesEightHerbs() throws Exception {
        Launcher host = Launcher.host();
        new QuickMenuWorld().accept(host.client);
        host.start(RepeatPlugin.class);
        // Seven ticks reach every scheduled event, up to the herb row click at tick 7.
        for (int i = 0; i < 7; i++) {
            host.tick();
        }
        assertEquals(5, host.client.menuEntries.size());
        assertEquals(MenuAction.RUNELITE_HIGH_PRIORITY, host.client.menuEntries.get(4).getType());
        // Eight of the ten herbs are used. After settle, no further herb interaction may appear,
        // and exactly one carries slot 7 and the inventory widget id.
        until(() -> count(host.client, "interact item 199 Grimy guam leaf menu 2 57 slot ") == 8);
        settle();
        assertEquals(8, count(host.client, "interact item 199"));
        assertEquals(1, count(host.client, "interact item 199 Grimy guam leaf menu 2 57 slot 7 " + QuickMenuWorld.INVENTORY_WIDGET));
        host.stop();
    }
}
