/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/** A panel of lines drawn one under another on a dark background, the preferred width wide; it keeps what it drew last. */
public class PanelComponent implements LayoutableRenderableEntity {

    static final int WIDTH = 200;
    static final int LINE_HEIGHT = 16;

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    /** The lines of the last frame drawn. */
    public List<LayoutableRenderableEntity> rendered = List.of();
    private Dimension preferredSize = new Dimension(WIDTH, 0);

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        rendered = List.copyOf(children);
        graphics.setColor(new Color(30, 30, 30, 200));
        graphics.fillRect(0, 0, preferredSize.width, LINE_HEIGHT * children.size() + 4);
        for (int i = 0; i < children.size(); i++) {
            graphics.translate(0, LINE_HEIGHT * i);
            children.get(i).render(graphics);
            graphics.translate(0, -LINE_HEIGHT * i);
        }
        return new Dimension(preferredSize.width, LINE_HEIGHT * children.size() + 4);
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }
}
