package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;

import java.util.concurrent.ExecutorService;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.MenuEntryAdded;
import net.unethicalite.api.items.Inventory;

public abstract class InventoryMenuTask extends Task
{
    private final Client client;
    private final String option;
    private final ExecutorService executor;

    public abstract boolean matches(String action, String item);

    @Inject
    public InventoryMenuTask(final Client client, final ExecutorService executor, final String option) {
        this.client = client;
        this.executor = executor;
        this.option = option;
    }

    public void addMenuEntry(final MenuEntryAdded added) {
        if (this.matches(added.getOption(), added.getTarget())) {
            this.client.createMenuEntry(this.client.getMenuOptionCount()).setOption("" + this.option).setTarget(added.getTarget()).setIdentifier(added.getIdentifier()).setParam1(added.getActionParam1()).setParam0(added.getActionParam0()).setType(MenuAction.RUNELITE_HIGH_PRIORITY).onClick(entry -> this.executor.submit(() -> this.interactWithItems(added.getMenuEntry())));
        }
    }

    public void interactWithItems(final MenuEntry entry) {
        // Interacts with at most eight matching items
        int amount = 0x72 ^ 0x57 ^ (0x8B ^ 0xA6);
        for (final Item item : Inventory.getAll(item -> item.hasAction(action -> {
            if (isNonNull(action) && isTrue(this.matches(action, item.getName()) ? 1 : 0)) {
                return true;
            }
            else {
                return false;
            }
        }))) {
            item.interact(entry.getIdentifier(), entry.getType().getId(), item.getSlot(), entry.getParam1());
            if (--amount <= 0) {
                break;
            }
        }
    }

    private static boolean isNonNull(final Object value) {
        return value != null;
    }

    private static boolean isTrue(final int value) {
        return value != 0;
    }
}
