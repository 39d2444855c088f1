/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.input;

import net.unethicalite.client.Static;

/**
 * Delivers the game canvas's key events to the registered listeners (kept by the stand-in Client).
 */
public class KeyManager {

    public void registerKeyListener(KeyListener listener) {
        Static.getClient().keyListeners.add(listener);
    }

    public void unregisterKeyListener(KeyListener listener) {
        Static.getClient().keyListeners.remove(listener);
    }
}
