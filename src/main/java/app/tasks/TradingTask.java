/*
 * Handles an open trade window by offering every tradable inventory item, then accepting once
 * nothing is left to offer; with no trade open it does nothing. run() always returns true, since
 * intConstants[0] is the length of a one-char string.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Iterator;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Trade;

@TaskDesc(name = "Trading")
public class TradingTask extends Task {
    private static int[] intConstants;
    static {
        initInts();
    }

    @Override

    public boolean run() {
        if (isNonZero(Trade.isOpen() ? 1 : 0)) {
            if (isNonZero(Trade.isSecondScreenOpen() ? 1 : 0)) {
                Trade.acceptSecondScreen();
                return intConstants[0] != 0;
            }


            List<Item> tradableItems = Inventory.getAll(item -> item.isTradable());
            if (isNonZero(tradableItems.isEmpty() ? 1 : 0)) {
                Trade.acceptFirstScreen();
                return intConstants[0] != 0;
            }
            // Offers each item's full stack but does not accept here. A later run finds no
            // tradable items left and accepts the first screen, then the second.
            Iterator<Item> iterator = tradableItems.iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                Item item = iterator.next();
                Trade.offer(item.getId(), item.getQuantity());
            }
        }
        return intConstants[0] != 0;
    }

    private static void initInts() {
        intConstants = new int[1];
        intConstants[0] = " ".length();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }


}
