/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui;

import javax.swing.JPanel;

/** A panel that the game client shows in its side bar. */
public abstract class PluginPanel extends JPanel {
}
