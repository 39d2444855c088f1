/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/** A line with a text on the left and one on the right; a missing text draws as nothing. */
public class LineComponent implements LayoutableRenderableEntity {

    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        graphics.setColor(Color.WHITE);
        graphics.drawString(left == null ? "" : left, 4, 14);
        String text = right == null ? "" : right;
        graphics.drawString(text, PanelComponent.WIDTH - 4 - graphics.getFontMetrics().stringWidth(text), 14);
        return new Dimension(PanelComponent.WIDTH, PanelComponent.LINE_HEIGHT);
    }

    @Override
    public String toString() {
        return (left == null ? "" : left) + " | " + (right == null ? "" : right);
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
