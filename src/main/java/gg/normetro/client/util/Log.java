/*
 * Static-only wrapper that sends both levels to one slf4j logger named Squire, so callers need no
 * logger of their own.
 */
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Squire's log, with slf4j-style {} placeholders. A null format or argument is printed, never thrown on.
 */
public final class Log {

    private static final Logger LOGGER = LoggerFactory.getLogger("Squire");

    private Log() {
    }

    public static void info(String format, Object... args) {
        LOGGER.info(String.valueOf(format), args);
    }

    public static void debug(String format, Object... args) {
        LOGGER.debug(String.valueOf(format), args);
    }
}
