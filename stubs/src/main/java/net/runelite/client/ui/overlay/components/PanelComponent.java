/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/** Draws its children one under the other on a dark background, at least the preferred width wide. */
public class PanelComponent implements LayoutableRenderableEntity {

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Dimension preferredSize = new Dimension(129, 0);

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        int lineHeight = graphics.getFontMetrics().getHeight();
        int height = 8 + children.size() * (lineHeight + 2);
        graphics.setColor(new Color(70, 61, 50, 156));
        graphics.fillRect(0, 0, preferredSize.width, height);
        int y = 4;
        for (LayoutableRenderableEntity child : children) {
            graphics.translate(4, y);
            graphics.setClip(0, 0, preferredSize.width - 8, lineHeight);
            child.render(graphics);
            graphics.setClip(null);
            graphics.translate(-4, -y);
            y += lineHeight + 2;
        }
        return new Dimension(preferredSize.width, height);
    }
}
