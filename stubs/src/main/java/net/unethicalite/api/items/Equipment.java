/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.items;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class Equipment {

    public static boolean contains(int... ids) {
        return Static.getClient().equipment.stream().anyMatch(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }
}
