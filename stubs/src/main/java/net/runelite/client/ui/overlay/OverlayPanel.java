/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay;

public class OverlayPanel extends Overlay {
    protected final net.runelite.client.ui.overlay.components.PanelComponent panelComponent =
            new net.runelite.client.ui.overlay.components.PanelComponent();

    /** Draws the panel's lines, then clears them for the next frame as the game client does. */
    @Override
    public java.awt.Dimension render(java.awt.Graphics2D graphics) {
        java.awt.Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }
}
