/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.magic;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Magic {

    public static boolean canCast(Spell spell) {
        return spell.canCast();
    }

    public static void cast(Spell spell) {
        spell.cast();
    }

    public static void cast(Spell spell, Item target) {
        Static.getClient().act("cast " + spell + " on " + target);
    }
}
