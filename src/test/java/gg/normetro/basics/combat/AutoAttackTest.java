/*
 * Checks the AutoAttack plugin in the Attacker world. It must turn on the special attack through
 * the orb widget and attack the goblin. It must return to the tile where the safe spot was
 * switched on, and must not carry that tile over from an earlier run.
 */
package gg.normetro.basics.combat;

import static gg.normetro.Await.count;
import static gg.normetro.Await.until;
import static org.junit.Assert.assertEquals;

import gg.normetro.basics.combat.AutoAttacker.AutoAttack;

import net.runelite.client.standin.Launcher;

import org.junit.Test;

public class AutoAttackTest {

    @Test
    public void turnsTheSpecialAttackOnAndAttacksTheGoblin() throws Exception {
        Launcher host = Launcher.host().config("squireautoattack.npcName=Goblin", "squireautoattack.exactName=false",
                "squireautoattack.npcDistance=10");
        new CombatWorlds.Attacker().accept(host.client);
        host.start(AutoAttack.class);
        host.tick();
        // 160,35 is the widget the world registers under key 160 << 16 | 35, and the goblin stands
        // 3 tiles east at 3203,3200.
        until(() -> count(host.client, "widget click 160,35") == 1
                && count(host.client, "interact npc 3029 Goblin 3203,3200,0") == 1);
        host.stop();
    }

    @Test
    public void walksBackToTheTileWhereTheSafeSpotWasSwitchedOn() throws Exception {
        Launcher host = Launcher.host().config("squireautoattack.npcName=Goblin");
        new CombatWorlds.Attacker().accept(host.client);
        host.start(AutoAttack.class);
        // The safe spot is turned on after start while the player is still on 3200,3200; after the
        // first tick the player is moved 8 tiles east.
        host.config("squireautoattack.safeSpot=true");
        host.tick();
        host.client.localPlayer.worldLocation = CombatWorlds.HOME.dx(8);
        host.tick();
        until(() -> count(host.client, "walk 3200,3200,0") == 1);
        host.stop();
    }

    @Test
    public void forgetsTheSafeSpotOfAnEarlierRun() throws Exception {
        Launcher host = Launcher.host().config("squireautoattack.npcName=Goblin", "squireautoattack.safeSpot=true");
        new CombatWorlds.Attacker().accept(host.client);
        host.start(AutoAttack.class);
        host.stop();
        // The plugin restarts with the player 20 tiles east. Any walk, for instance one back to
        // 3200,3200 from the first run, fails the count of 0.
        host.config("squireautoattack.safeSpot=false");
        host.client.localPlayer.worldLocation = CombatWorlds.HOME.dx(20);
        host.pluginManager.startPlugin(host.plugin);
        host.config("squireautoattack.safeSpot=true");
        host.tick();
        host.stop();
        assertEquals(0, count(host.client, "walk"));
    }
}
