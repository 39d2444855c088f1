/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {

    public static Widget get(int group, int child) {
        return Static.getClient().widgets.get(group << 16 | child);
    }
}
