package gg.normetro.client;

import gg.normetro.client.plugins.SquirePlugin;

/**
 * Entry point to the Squire automation as a whole.
 */
public final class Squire {

    private Squire() {
    }

    /**
     * Stops every running Squire plug-in, like the user switching them off; a plug-in's own task does not wait for
     * itself.
     */
    public static void stop() {
        SquirePlugin.stopAll();
    }
}
