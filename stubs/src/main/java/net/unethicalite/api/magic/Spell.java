/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.magic;

import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

public interface Spell {
    /** Castable when the stand-in's castable set holds the spell. */
    default boolean canCast() {
        return Static.getClient().castableSpells.contains(this);
    }

    default void cast() {
        Static.getClient().act("cast " + this);
    }

    default void castOn(Locatable target) {
        Static.getClient().act("cast " + this + " on " + target);
    }
}
