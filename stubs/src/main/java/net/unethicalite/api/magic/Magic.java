/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {

    public static void cast(Spell spell) {
        Static.getClient().act("cast " + spell);
    }
}
