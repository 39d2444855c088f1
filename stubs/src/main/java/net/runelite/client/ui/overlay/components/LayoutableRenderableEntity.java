/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

/** A part of a panel that draws itself at the graphics origin and tells its size. */
public interface LayoutableRenderableEntity {
    Dimension render(Graphics2D graphics);
}
