/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.input;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/** Passes the key presses of the game view to the registered key listeners. */
@Singleton
public class KeyManager {

    public final List<KeyListener> keyListeners = new CopyOnWriteArrayList<>();

    public void registerKeyListener(KeyListener keyListener) {
        if (!keyListeners.contains(keyListener)) {
            keyListeners.add(keyListener);
        }
    }

    public void unregisterKeyListener(KeyListener keyListener) {
        keyListeners.remove(keyListener);
    }

    public void processKeyPressed(KeyEvent keyEvent) {
        // Listeners still get a consumed press here; RuneLite's KeyManager stops at a consumed
        // event.
        for (KeyListener keyListener : keyListeners) {
            keyListener.keyPressed(keyEvent);
        }
    }
}
