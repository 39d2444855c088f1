/*
 * Base for the ectofuntus tasks: run() first checks that the inventory holds both item
 * constants[2] and any item id from the configured bank item, and only then hands control to the
 * subclass's runStep(). If either is missing it returns the flag held in constants[0] without
 * acting. The injected plugin and config are kept in protected fields for subclasses.
 */
package app.tasks;

import gg.normetro.basics.ectofuntus.SquireEcto;
import gg.normetro.basics.ectofuntus.SquireEctoConfig;
import gg.normetro.client.plugins.fw.Task;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

public abstract class EctofuntusTask extends Task {
    protected final SquireEcto ecto;
    protected final SquireEctoConfig config;

    private static int[] constants;

    public abstract boolean runStep();

    @Override
    public boolean run() {
        if (isZero(hasRequiredItems() ? 1 : 0)) {
            return constants[0] != 0;
        }
        return runStep();
    }

    static {
        initConstants();
    }

    protected boolean hasRequiredItems() {
        return isNonZero(Inventory.contains(constants[2]) ? 1 : 0) && isNonZero(Inventory.contains(config.bankItem().getItemIds()) ? 1 : 0) ? constants[1] != 0 : constants[0] != 0;
    }

    @Inject
    public EctofuntusTask(SquireEcto ecto, SquireEctoConfig config) {
        this.ecto = ecto;
        this.config = config;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Called once from the static initializer, so the array is filled before run() or
     * hasRequiredItems() can read it.
     */
    private static void initConstants() {
        constants = new int[3];
        constants[0] = (0xF3 ^ 0xBE) & ~(0x3F ^ 0x72);
        constants[1] = 1;
        constants[2] = -(~0x12A8 & 0x57E9) & (~0x0 & 0x55DB);
    }
}
