/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

/** An overlay drawn as a panel of lines; the children are added anew for each frame. */
public class OverlayPanel extends Overlay {

    protected final PanelComponent panelComponent = new PanelComponent();

    public PanelComponent getPanelComponent() {
        return panelComponent;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }
}
