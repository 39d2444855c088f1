/*
 * Places an inventory item inside a fixed rectangle of tiles while the player is idle. run() goes
 * through a chain of guards, each returning false without acting, then either walks to a random
 * tile in the area or uses the item and returns true. The constants and the two decoded strings
 * sit in static arrays that the static block fills before any instance field reads them.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Planting bait", priority = 35, blocking = true)
public class PlantBaitTask extends Task {
    /**
     * Built from x 2328, y 3056, width 6, height 4 and plane 0, so it spans x 2328 to 2333 and y
     * 3056 to 3059. It can read intConstants because the static block runs before any instance
     * exists.
     */
    WorldArea area = new WorldArea(intConstants[0], intConstants[1], intConstants[2], intConstants[3], intConstants[4]);

    private static int[] intConstants;
    private static String[] decodedStrings;
    static {
        // initInts must run first, since initStrings sizes its array from intConstants[9] and
        // indexes it with entries 4 and 5.
        initInts();
        initStrings();
    }

    @Override

    public boolean run() {
        if (isZero(Inventory.contains(intConstants[6]) ? 1 : 0)) {
            return intConstants[4] != 0;
        }
        if (isEqual(Players.getLocal().getAnimation(), intConstants[7])) {
            return intConstants[4] != 0;
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            return intConstants[4] != 0;
        }
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return intConstants[4] != 0;
        }
        // Gives up once NPCs.getAll returns at least 5 NPCs named decodedStrings[1].
        if (greaterOrEqual(NPCs.getAll(npc -> npc.getName().equalsIgnoreCase(decodedStrings[intConstants[5]])).size(), intConstants[8])) {
            return intConstants[4] != 0;
        }
        if (isZero(Players.getLocal().getWorldLocation().isInArea(area) ? 1 : 0)) {
            Movement.walkTo(area.getRandom());
            return intConstants[5] != 0;
        }
        // Another NPC already stands on this tile, so move to a different spot
        if (isNotNull(NPCs.query().locations(Players.getLocal().getWorldLocation()).results().nearest())) {
            Movement.walkTo(area.getRandom());
            return intConstants[5] != 0;
        }
        // Uses the first item with id 2875 with the action text in decodedStrings[0]; the first
        // guard already required that item. The sleep argument is 2.
        Inventory.getFirst(intConstants[6]).interact(decodedStrings[intConstants[4]]);
        sleep(intConstants[9]);
        return intConstants[5] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean greaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static void initStrings() {
        decodedStrings = new String[intConstants[9]];
        decodedStrings[intConstants[4]] = decodeXor("", "");
        decodedStrings[intConstants[5]] = decodeXor("", "");
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initInts() {
        intConstants = new int[10];
        intConstants[0] = 2328;
        intConstants[1] = 3056;
        intConstants[2] = 6;
        intConstants[3] = 4;
        intConstants[4] = 0;
        intConstants[5] = 1;
        intConstants[6] = 2875;
        intConstants[7] = 1026;
        intConstants[8] = 5;
        intConstants[9] = 2;
    }

    private static String decodeXor(String encoded, String key) {
        char[] chars;
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[4];
        // Each char of the Base64-decoded text is XORed with the key char at its position modulo
        // the key length, so with a 3-char key the fourth char reuses key[0].
        for (char encryptedChar : chars = encoded.toCharArray()) {
            decrypted.append((char) (encryptedChar ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(decrypted);
    }
}
