/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay;

public class Overlay {
    private OverlayPosition position = OverlayPosition.TOP_LEFT;

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    /** Draws the overlay; returns its size, or null when it draws nothing. */
    public java.awt.Dimension render(java.awt.Graphics2D graphics) {
        return null;
    }
}
