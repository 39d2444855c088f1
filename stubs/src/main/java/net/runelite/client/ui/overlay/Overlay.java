/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

public class Overlay implements LayoutableRenderableEntity {

    private OverlayPosition position = OverlayPosition.TOP_LEFT;
    private OverlayPriority priority = OverlayPriority.LOW;

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public void setPriority(OverlayPriority priority) {
        this.priority = priority;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        return null;
    }
}
