/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.widgets;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.unethicalite.client.Static;

/**
 * A widget of the stand-in world, kept in {@code Client.widgets} under (group << 16 | child); clicks are recorded.
 */
public class Widget {
    public final int group;
    public final int child;
    /** Index among its parent's dynamic children; -1 for a static widget. */
    public int index = -1;
    public boolean visible = true;
    /** Dynamic children by index. */
    public final Map<Integer, Widget> children = new ConcurrentHashMap<>();

    public Widget(int group, int child) {
        this.group = group;
        this.child = child;
    }

    public boolean isVisible() {
        return visible;
    }

    public Widget getChild(int index) {
        return children.get(index);
    }

    public void interact(int action) {
        Static.getClient().act("interact " + this + " " + action);
    }

    public void interact(String action) {
        Static.getClient().act("interact " + this + " " + action);
    }

    @Override
    public String toString() {
        return "widget " + group + "," + child + (index < 0 ? "" : "[" + index + "]");
    }
}
