/*
 * Casts an alchemy spell on one inventory item per run call, gated by the active flag on the
 * shared StunAlchTeleport object and by the config's stun-alch-only option. A noted item is
 * preferred, with the item in slot 15 as the fallback, and the Magic level picks high or low
 * alchemy.
 */
package app.tasks;

import gg.normetro.basics.magic.stunalchtp.SquireAlchTeleportConfig;
import gg.normetro.basics.magic.stunalchtp.StunAlchTeleport;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Alching", priority = 2)
public class AlchTask extends Task {
    private final StunAlchTeleport stunAlch;
    private final SquireAlchTeleportConfig alchConfig;
    /**
     * Filled once by the static initializer: indexes 0 and 3 hold 0 and 1 for false and true
     * returns, index 1 (-1) is compared with the player's animation, index 2 (55) is the Magic
     * level threshold and index 4 (15) is the fallback inventory slot.
     */
    private static int[] constants;

    private static boolean isZero(int i) {
        return i == 0;
    }

    @Override
    public boolean run() {
        // With both flags clear nothing has asked for alching, so run returns false without
        // touching the inventory.
        if (isZero(stunAlch.getActive() ? 1 : 0) && isZero(alchConfig.stunAlchOnly() ? 1 : 0)) {
            return constants[0] != 0;
        }

        // In stun-alch-only mode the cast waits until the player's animation equals -1, and any
        // other animation returns false.
        if (isNonZero(alchConfig.stunAlchOnly() ? 1 : 0) && isNotEqual(Players.getLocal().getAnimation(), constants[1]))
            return constants[0] != 0;
        Item first = Inventory.getFirst(Item::isNoted);
        if (isNull(first)) {
            // With no noted item, only the item in slot 15 qualifies, and if that slot is empty
            // run returns false.
            first = Inventory.getFirst(
                    item -> (isEqual(item.getSlot(), constants[4]) ? constants[3] : constants[0]) != 0);
            if (isNull(first))
                return constants[0] != 0;
        }
        SpellBook.Standard standard;
        // Example: Magic level 55 or higher casts high alchemy, and level 54 casts low alchemy.
        if (atLeast(Skills.getLevel(Skill.MAGIC), constants[2])) {
            standard = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        } else {
            standard = SpellBook.Standard.LOW_LEVEL_ALCHEMY;
        }
        Magic.cast(standard, first);
        // Returns true once the cast is issued; the outcome of the cast is not checked here.
        return constants[3] != 0;
    }

    private static boolean atLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = -1;
        constants[2] = 55;
        constants[3] = 1;
        constants[4] = 15;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    static {
        initConstants();
    }

    @Inject
    public AlchTask(StunAlchTeleport stunAlch, SquireAlchTeleportConfig alchConfig) {
        this.stunAlch = stunAlch;
        this.alchConfig = alchConfig;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }
}
