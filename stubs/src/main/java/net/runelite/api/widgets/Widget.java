/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

/**
 * A widget of the stand-in world, known by (group << 16 | child); clicks are recorded.
 */
public class Widget {

    public final int id;
    public int itemId = -1;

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
        Static.getClient().act("widget click " + (id >>> 16) + "," + (id & 0xFFFF));
    }

    public String name = "";

    public String getName() {
        return name;
    }
}
