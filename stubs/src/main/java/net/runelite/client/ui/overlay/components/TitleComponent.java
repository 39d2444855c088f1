/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/** A panel's title line; a null text draws nothing. */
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
        if (text != null) {
            graphics.setColor(color);
            graphics.drawString(text, 0, 14);
        }
        return new Dimension(260, 16);
    }

    @Override
    public String toString() {
        return text == null ? "" : text;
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
