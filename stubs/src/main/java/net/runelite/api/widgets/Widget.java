/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.widgets;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.unethicalite.client.Static;

/**
 * A widget of the stand-in world, known by (group << 16 | child); clicks are recorded.
 */
public class Widget {

    public final int id;
    public int itemId = -1;
    public int parentId = -1;
    public boolean hidden;
    /** Its menu actions; an empty slot is null. */
    public String[] actions = new String[0];

    public Widget(int groupId, int childId) {
        this.id = groupId << 16 | childId;
    }

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public void interact(int index) {
        // The index is ignored in this stub, which records a plain click; the client chooses the
        // action at that index.
        Static.getClient().act("widget click " + this);
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isHidden() {
        // Only this widget's own flag counts in this stub, unlike RuneLite, where a hidden parent
        // also makes the widget hidden.
        return hidden;
    }

    public String[] getActions() {
        return actions;
    }

    public void interact(String action) {
        Static.getClient().act("widget click " + this + " " + action);
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().act("widget click " + this + " menu " + identifier + " " + opcode + " " + param0 + " " + param1);
    }

    @Override
    public String toString() {
        return (id >>> 16) + "," + (id & 0xFFFF) + (index < 0 ? "" : "[" + index + "]");
    }

    public String text = "";

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return !hidden;
    }

    /** Index among its parent's dynamic children; -1 for a static widget. */
    public int index = -1;
    /** Dynamic children by index. */
    public final Map<Integer, Widget> children = new ConcurrentHashMap<>();

    public Widget getChild(int index) {
        return children.get(index);
    }

    public String name = "";

    public String getName() {
        return name;
    }
}
