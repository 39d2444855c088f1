/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.input;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * Keeps the registered key listeners; the game client hands each key press to them until one consumes it.
 */
@Singleton
public class KeyManager {

    private final List<KeyListener> listeners = new CopyOnWriteArrayList<>();

    public void registerKeyListener(KeyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterKeyListener(KeyListener listener) {
        listeners.remove(listener);
    }

    /** What the game client does with a key press (tests and worlds call it to press a key). */
    public void processKeyPressed(KeyEvent event) {
        for (KeyListener listener : listeners) {
            if (event.isConsumed()) {
                return;
            }
            listener.keyPressed(event);
        }
    }
}
