/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

public class ItemComposition {
    public int id;
    public String name;
    /** The store price; the high alchemy value is 60% of it. */
    public int price;

    public ItemComposition(int id, String name, int price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
