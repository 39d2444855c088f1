/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets {

    /** Sends a click on the widget's first option; like the game client, a null widget throws. */
    public static void widgetFirstOption(Widget widget) {
        Static.getClient().act("widget click " + java.util.Objects.requireNonNull(widget) + " first");
    }
}
