package gg.normetro.client;

import gg.normetro.client.plugins.SquirePlugin;

/**
 * Entry point to the Squire automation as a whole.
 */
public final class Squire {

    private Squire() {
    }

    /**
     * Stops every running Squire plug-in, like the user switching them off; never waits for their threads.
     */
    public static void stop() {
        SquirePlugin.stopAll();
    }
}
