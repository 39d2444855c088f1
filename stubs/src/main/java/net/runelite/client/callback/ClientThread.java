/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.callback;

import javax.inject.Singleton;

/**
 * Runs code for the client thread; the stand-in has no separate client thread, so it runs at once.
 */
@Singleton
public class ClientThread {

    public void invoke(Runnable r) {
        r.run();
    }

    public void invokeLater(Runnable r) {
        r.run();
    }

    public void execute(Runnable r) {
        r.run();
    }
}
