package gg.normetro;

import java.util.function.BooleanSupplier;

import net.runelite.api.Client;

/** Test helper: bounded polls on the stand-in's action log. */
public final class Await {

    private Await() {
    }

    /** Waits up to five seconds for the condition; fails the test if it does not come. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** How many recorded actions start with the given text. */
    public static long count(Client client, String prefix) {
        return client.actions.stream().filter(a -> a.startsWith(prefix)).count();
    }

    /** Lets the task worker finish what the last tick started. */
    public static void settle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
