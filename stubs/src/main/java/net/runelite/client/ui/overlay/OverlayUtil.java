/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

import net.runelite.api.Point;

public class OverlayUtil {

    public static void renderTextLocation(Graphics2D graphics, Point location, String text, Color color) {
        graphics.setColor(color);
        graphics.drawString(text, location.getX(), location.getY());
    }

    public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color) {
        graphics.setColor(color);
        graphics.draw(polygon);
    }

    public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color, Color fillColor, Stroke borderStroke) {
        graphics.setColor(fillColor);
        graphics.fill(polygon);
        graphics.setColor(color);
        graphics.setStroke(borderStroke);
        graphics.draw(polygon);
    }
}
