/*
 * Checks the AutoEat plugin in the Eater world, where Hitpoints are 30 and a goblin attacks the
 * player. A boosting potion must be drunk at the configured 7 percent. Nothing must be drunk when
 * the only nearby NPC is idle.
 */
package gg.normetro.basics.combat;

import static gg.normetro.Await.count;
import static gg.normetro.Await.cycle;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.combat.AutoEater.AutoEat;

import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class AutoEatTest {

    private static Launcher host() {
        Launcher host = Launcher.host().config("squireautoeat.eatHP=20", "squireautoeat.drinkBoostPotions=true",
                "squireautoeat.boostAtPercentage=7");
        new CombatWorlds.Eater().accept(host.client);
        return host;
    }

    @Test
    public void drinksTheBoostingPotionAtTheConfiguredPercentage() throws Exception {
        Launcher host = host();
        host.start(AutoEat.class);
        host.tick();
        until(() -> count(host.client, "drink boosting-potion 7") == 1);
        host.stop();
        // Hitpoints 30 stay above eatHP 20, so no interact action, such as eating, may appear.
        assertEquals(0, count(host.client, "interact"));
    }

    @Test
    public void drinksNoBoostWithOnlyAnIdleNpcNear() throws Exception {
        Launcher host = host();
        // Clears the goblin's target before start, so the one cycle below sees an NPC that is not
        // fighting the player.
        host.client.npcs.get(0).interacting = null;
        host.start(AutoEat.class);
        cycle(host);
        host.stop();
        assertEquals(0, count(host.client, "drink"));
    }
}
