/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time {
    /** Hours, minutes and seconds: "01:02:03". */
    public static String format(Duration duration) {
        long s = duration.getSeconds();
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
