/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public interface Spell {

    default void cast() {
        Static.getClient().act("cast " + this);
    }
}
