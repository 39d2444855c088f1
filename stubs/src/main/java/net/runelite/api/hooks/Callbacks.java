/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.hooks;

public interface Callbacks {

    /** Posts an event to the game client's event bus. */
    void post(Object event);
}
