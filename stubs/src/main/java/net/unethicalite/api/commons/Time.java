/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.commons;

public class Time {

    /** Blocks the calling thread for the given milliseconds. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
