/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {

    public static List<Item> getAll() {
        return new ArrayList<>(Static.getClient().equipment);
    }
}
