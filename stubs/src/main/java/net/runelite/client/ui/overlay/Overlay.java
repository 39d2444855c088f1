/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

/** Something the game client draws; the stand-in keeps where and on which layer. */
public abstract class Overlay {

    private OverlayPosition position = OverlayPosition.TOP_LEFT;
    private OverlayLayer layer = OverlayLayer.UNDER_WIDGETS;

    public abstract Dimension render(Graphics2D graphics);

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public void setLayer(OverlayLayer layer) {
        this.layer = layer;
    }

    private OverlayPriority priority = OverlayPriority.LOW;

    public void setPriority(OverlayPriority priority) {
        this.priority = priority;
    }
}
