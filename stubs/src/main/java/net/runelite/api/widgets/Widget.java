/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

/**
 * A loaded widget of the stand-in world, kept in Client.widgets under (group << 16 | child); clicks are recorded.
 */
public class Widget {

    public final int groupId;
    public final int childId;

    public Widget(int groupId, int childId) {
        this.groupId = groupId;
        this.childId = childId;
    }

    public void interact(int action) {
        Static.getClient().act("widget click " + this + " " + action);
    }

    @Override
    public String toString() {
        return groupId + "," + childId;
    }
}
