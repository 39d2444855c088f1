/*
 * Tests the secondaries plugin in two setups. In the first, the player holds a full inventory of
 * fungus on the fungus start tile. In the second, the player stands away from the snape grass
 * patch with snape grass chosen in config. The fungus test checks the bank and walk actions, then
 * samples pixels of the tile highlight overlay. It moves the player one tile to check for a
 * warning colour. The snape test checks that a single walk to the patch is the only action
 * recorded.
 */
package gg.normetro.basics.secondaries;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.tasks.TileHighlightOverlay;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.Test;

public class SecondariesPluginTest {

    /** Fungus mode's start tile, a full inventory of fungus, the bank closed, prayer left. */
    public static class FungusFull implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Squire", new WorldPoint(3470, 3420, 0));
            client.boostedLevels.put(Skill.PRAYER, 30);
            // 28 items fill every inventory slot, the full-inventory case in which a walk to the
            // bank is expected.
            for (int i = 0; i < 28; i++) {
                client.inventory.add(new Item(2970, "Mort myre fungus", 1));
            }
        }
    }

    /** 21 tiles east of the snape grass patch (1839,3640), prayer left, nothing on the ground. */
    public static class SnapeFar implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            client.localPlayer = new Player("Squire", new WorldPoint(1860, 3640, 0));
            client.boostedLevels.put(Skill.PRAYER, 30);
        }
    }

    @Test
    public void fungusWithAFullInventoryWalksToTheBankAndTheOverlayDrawsTheBloomTile() throws Exception {
        Launcher host = Launcher.host();
        new FungusFull().accept(host.client);
        host.start(SecondariesPlugin.class);
        host.tick();
        // The walk target carries an area suffix after the point, and it must match this text
        // exactly once.
        until(() -> count(host.client, "walk 2943,3368,0+7x6") == 1);
        // The first recorded action is expected to be the bank opening.
        assertEquals("bank open", host.client.actions.get(0));

        TileHighlightOverlay overlay = (TileHighlightOverlay) host.hostInjector.getInstance(OverlayManager.class).overlays.get(0);
        // the player's tile is in the middle of the canvas: its square's corner is at 112,72
        Color border = new Color(draw(overlay).getRGB(112, 72), true);
        // Only red and green are checked here, at 220 and 138.
        assertEquals(220, border.getRed());
        assertEquals(138, border.getGreen());
        // Moving the player 1 in x moves the drawn square: the pixel now sampled is 16 to the left
        // of the first. There a strong red with little green is expected.
        host.client.localPlayer.worldLocation = new WorldPoint(3471, 3420, 0);
        Color warned = new Color(draw(overlay).getRGB(96, 72), true);
        assertTrue(warned.getRed() > 200 && warned.getGreen() < 40);
        host.stop();
        assertTrue(host.hostInjector.getInstance(OverlayManager.class).overlays.isEmpty());
    }

    /** The overlay drawn onto the stand-in's canvas, as the game client draws it each frame. */
    private static BufferedImage draw(Overlay overlay) {
        // The image has the canvas size from Perspective, so the tile coordinates the overlay
        // computes land inside it.
        BufferedImage image = new BufferedImage(Perspective.CANVAS_WIDTH, Perspective.CANVAS_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        overlay.render(image.createGraphics());
        return image;
    }

    @Test
    public void snapeGrassFarFromThePatchWalksToIt() throws Exception {
        Launcher host = Launcher.host().config("squiresecondaries.secondary=SNAPE_GRASS");
        new SnapeFar().accept(host.client);
        host.start(SecondariesPlugin.class);
        host.tick();
        until(() -> count(host.client, "walk 1839,3640,0") == 1);
        host.stop();
        // After stop, the single walk is expected to be the only action in the log.
        assertEquals(1, host.client.actions.size());
    }
}
