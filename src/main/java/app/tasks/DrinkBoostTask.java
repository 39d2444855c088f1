package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 7777)
public class DrinkBoostTask extends Task
{
    private final PrayerFlicker context;

    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    @Override
    public boolean run()
    {
        if (!isNotNull(context.getTarget()) || isNull(context.getTarget().getNpc())) {
            return constants[0] != 0; // return false;
        }

        if (isNull(Players.getLocal().getInteracting())) {
            return constants[0] != 0;
        }

        return Combat.drinkBoostingPotion(constants[1]);
    }

    private static void initConstants() {
        (constants = new int[2])[0] = 0;
        constants[1] = 50;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    @Inject
    public DrinkBoostTask(PrayerFlicker context)
    {
        this.context = context;
    }
}
