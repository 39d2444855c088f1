/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective {

    /** The stand-in projects nothing onto a canvas. */
    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        return null;
    }
}
