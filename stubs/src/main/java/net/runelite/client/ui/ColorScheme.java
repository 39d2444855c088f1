/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui;

public class ColorScheme {
    public static final java.awt.Color BRAND_ORANGE = new java.awt.Color(220, 138, 0);
}
