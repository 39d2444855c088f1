/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/** A centred title; a missing text draws as nothing. */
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

    public String getText() {
        return text;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        String shown = text == null ? "" : text;
        graphics.setColor(color);
        graphics.drawString(shown, (PanelComponent.WIDTH - graphics.getFontMetrics().stringWidth(shown)) / 2, 14);
        return new Dimension(PanelComponent.WIDTH, PanelComponent.LINE_HEIGHT);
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
