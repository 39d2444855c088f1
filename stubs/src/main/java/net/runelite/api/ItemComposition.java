/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public class ItemComposition {

    private final String name;

    public ItemComposition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
