package app.tasks;

import gg.normetro.basics.secondaries.SecondariesConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Banking Inventory")
public class BankInventory extends Task {
    @Inject
    private SecondariesConfig config;

    @Override
    public boolean run() {
        if (!shouldBank()) {
            return false;
        }

        if (Bank.isOpen()) {
            Bank.depositAll(2150);
            Bank.depositAll(config.secondary().getItemId());
        }
        else if (!Bank.open() && Movement.shouldWalk())
            Movement.walkTo(config.bank().getArea());
        return true;
    }

    private boolean shouldBank() {
        if (Inventory.isFull()) {
            return true;
        }
        return config.secondary() == Secondary.FUNGUS && Prayers.getPoints() == 0;
    }

}
