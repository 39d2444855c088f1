/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/** One line of text, drawn in its colour. */
public class TitleComponent implements LayoutableRenderableEntity {

    private final String text;
    private final Color color;

    private TitleComponent(String text, Color color) {
        this.text = text;
        this.color = color;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        graphics.setColor(color);
        String t = text == null ? "" : text;
        graphics.drawString(t, 0, graphics.getFontMetrics().getAscent());
        return new Dimension(graphics.getFontMetrics().stringWidth(t), graphics.getFontMetrics().getHeight());
    }

    public static class Builder {
        private String text;
        private Color color = Color.WHITE;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public TitleComponent build() {
            return new TitleComponent(text, color);
        }
    }
}
