/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/**
 * The stand-in's canvas shows the scene from above, north up, 16 pixels a tile, with the local player's
 * tile in the middle of a 240 by 160 canvas.
 */
public class Perspective {

    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 160;
    private static final int TILE = 16;

    /** The square of the tile on the canvas; null without a local player. */
    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        Player local = client.getLocalPlayer();
        if (point == null || local == null) {
            return null;
        }
        int left = CANVAS_WIDTH / 2 + (point.getSceneX() - local.getWorldLocation().getX()) * TILE - TILE / 2;
        int top = CANVAS_HEIGHT / 2 - (point.getSceneY() - local.getWorldLocation().getY()) * TILE - TILE / 2;
        return new Polygon(new int[]{left, left + TILE, left + TILE, left}, new int[]{top, top, top + TILE, top + TILE}, 4);
    }

    /** Where text about the tile starts: its middle; null where the tile is not on the canvas. */
    public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset) {
        Polygon poly = getCanvasTilePoly(client, point);
        // The graphics, text and zOffset are ignored, so the point is the tile's middle, whereas
        // RuneLite's Perspective centres the text by its width and raises it by zOffset.
        return poly == null ? null : new Point((int) poly.getBounds().getCenterX(), (int) poly.getBounds().getCenterY());
    }
}
