/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets {

    /** The loaded widget, or null when the world has none there. */
    public static Widget get(int groupId, int childId) {
        return Static.getClient().widgets.get(groupId << 16 | childId);
    }

    public static Widget get(WidgetInfo info) {
        return get(info.getGroupId(), info.getChildId());
    }
}
