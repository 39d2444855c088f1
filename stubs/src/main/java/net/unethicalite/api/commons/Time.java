/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.commons;

public class Time {

    /** Sleeps the given milliseconds. */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
