/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

public class Rand {

    /** A random number from min to max, both included. */
    public static int nextInt(int min, int max) {
        return min >= max ? min : ThreadLocalRandom.current().nextInt(min, max + 1);
    }
}
