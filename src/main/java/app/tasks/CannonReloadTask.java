package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.combat.Cannon.CannonReloader;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Objects;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Reloading cannon")
public class CannonReloadTask extends Task
{
    private int reloadDelay = Rand.nextInt(8, 18);

    private final CannonReloader reloader;
    private static final int cannonObjectId = 6;

    @Inject
    public CannonReloadTask(CannonReloader reloader)
    {
        this.reloader = reloader;
    }

    @Override
    public boolean run()
    {
        if (!reloader.isCannonActive()) return false;

        if (reloader.getVarpValue() > reloadDelay)
            return false;

        TileObject cannon = TileObjects.getNearest(cannonObjectId);
        if (Objects.isNull(cannon))
        {
            return false;
        }

        // Regular and granite cannonballs
        Item cannonballs = Inventory.getFirst(2, 21728);
        if (Objects.isNull(cannonballs))
        {
            return false;
        }

        cannonballs.useOn(cannon);
        reloadDelay = Rand.nextInt(8, 18);
        return true;
    }
}
