/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui;

import java.awt.image.BufferedImage;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class NavigationButton {
    private final BufferedImage icon;
    private final String tooltip;
    private final int priority;
    private final PluginPanel panel;
}
