/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/** A line with a text on the left and one on the right. */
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
        int ascent = graphics.getFontMetrics().getAscent();
        graphics.setColor(Color.WHITE);
        graphics.drawString(left == null ? "" : left, 0, ascent);
        String r = right == null ? "" : right;
        int width = graphics.getClipBounds() == null ? 200 : graphics.getClipBounds().width;
        graphics.drawString(r, width - graphics.getFontMetrics().stringWidth(r), ascent);
        return new Dimension(width, graphics.getFontMetrics().getHeight());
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
