/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time {

    /** Sleeps the given milliseconds. */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** hh:mm:ss */
    public static String format(Duration duration) {
        long s = duration.getSeconds();
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
