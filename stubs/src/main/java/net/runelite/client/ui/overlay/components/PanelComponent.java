/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/** Draws its children one under the other; keeps the text of the lines it drew last. */
public class PanelComponent implements LayoutableRenderableEntity {

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Dimension preferredSize = new Dimension(129, 0);
    /** The text of each line of the last render. */
    public final List<String> lines = new ArrayList<>();

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        lines.clear();
        int height = 0;
        for (LayoutableRenderableEntity child : children) {
            graphics.translate(0, height);
            Dimension size = child.render(graphics);
            graphics.translate(0, -height);
            height += size.height;
            lines.add(child.toString());
        }
        return new Dimension(preferredSize.width, height);
    }
}
