/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

/** A line of a panel: a text on the left and one on the right; a null text draws nothing. */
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

    @Override
    public Dimension render(Graphics2D graphics) {
        if (left != null) {
            graphics.drawString(left, 0, 14);
        }
        if (right != null) {
            graphics.drawString(right, 130, 14);
        }
        return new Dimension(260, 16);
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
