/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/** The side bar: keeps the navigation buttons that plug-ins add, so the launcher can show their panels. */
@Singleton
public class ClientToolbar {

    public final List<NavigationButton> buttons = new CopyOnWriteArrayList<>();

    public void addNavigation(NavigationButton button) {
        buttons.add(button);
    }

    public void removeNavigation(NavigationButton button) {
        buttons.remove(button);
    }
}
