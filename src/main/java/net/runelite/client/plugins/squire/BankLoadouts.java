/*
 * Static helper that tops the inventory up to a BankLoadout's amounts from a bank that is already
 * open.
 */
package net.runelite.client.plugins.squire;

import java.util.Map;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * Takes bank loadouts out of the open bank.
 */
public final class BankLoadouts {

    private BankLoadouts() {
    }

    /**
     * Withdraws what the inventory lacks of the loadout, trying again up to the given count while items
     * are still missing.
     *
     * @return true when the inventory holds the whole loadout
     */
    public static Boolean withdrawWithRetries(BankLoadout loadout, int retries) {
        if (!Bank.isOpen()) {
            return false;
        }
        // retries counts extra passes: with retries 2 there are at most three, and the loop ends
        // early once nothing is missing. Each pass withdraws only the shortfall, e.g. 14 wanted
        // and 4 held withdraws 10.
        for (int attempt = 0; attempt <= retries && loadout.needsToBank(); attempt++) {
            for (Map.Entry<Integer, Integer> e : loadout.getItems().entrySet()) {
                int missing = e.getValue() - Inventory.getCount(e.getKey());
                if (missing > 0) {
                    Bank.withdraw(e.getKey(), missing, Bank.WithdrawMode.ITEM);
                }
            }
        }
        return !loadout.needsToBank();
    }
}
