/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

/** An overlay that draws a panel of lines, which it fills anew for every frame. */
public class OverlayPanel extends Overlay {

    protected final PanelComponent panelComponent = new PanelComponent();

    /** Draws the panel's lines, then clears them for the next frame as the game client does. */
    @Override
    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }

    public PanelComponent getPanelComponent() {
        return panelComponent;
    }
}
