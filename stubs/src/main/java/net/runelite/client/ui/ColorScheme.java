/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme {

    public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}
