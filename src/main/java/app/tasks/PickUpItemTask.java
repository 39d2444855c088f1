/*
 * Picks up the helper's target item from the ground when the target is of the item kind and the
 * player neither carries nor wears it. If the item is out of reach, the task walks to its tile.
 * Otherwise it interacts with the item using a stored action string. The static block fills
 * constants and then strings before run can index them.
 */
package app.tasks;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Picking up an item")
public class PickUpItemTask extends Task {
    private static int[] constants;
    /**
     * Injected by field, so the field is null until the injector fills it, and run depends on
     * that.
     */
    @Inject
    private SquireQuestHelper helper;
    private static String[] strings;

    @Override
    public boolean run() {
        // Only targets whose name matches the first stored string are handled.
        if (isZero(helper.getTargetName().equals(strings[constants[0]]) ? 1 : 0)) return isTrue(constants[0]);
        int id = helper.getFirstId();
        // An id equal to constants[1], which is minus the length of a one-character string, stops
        // the task.
        if (isEqual(id, constants[1])) return isTrue(constants[0]);
        // Pickup is attempted only if the id is in neither the inventory nor the equipment.
        if (isZero(Inventory.contains(id) ? 1 : 0) && !isNonZero(Equipment.contains(id) ? 1 : 0)) {
            TileItem item = TileItems.getNearest(id);
            if (isNull(item)) return isTrue(constants[0]);

            // An unreachable item triggers one walk toward its tile per call, and later calls
            // retry the pickup.
            if (isZero(Reachable.isInteractable(item) ? 1 : 0)) {
                Movement.walkTo(item.getWorldLocation());
                return isTrue(constants[2]);
            }
            item.interact(strings[constants[2]]);
            return isTrue(constants[2]);
        }
        return isTrue(constants[0]);
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Base64-decodes the input as UTF-8 and XORs each character with the key, cycling through the
     * key by index modulo its length.
     */
    private static String xorDecode(String encodedData, String key) {
        String data = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (char ch : data.toCharArray()) {
            decrypted.append((char)(ch ^ keyChars[keyIndex % keyChars.length])); // Decrypt by XORing with the key
            keyIndex++;
        }

        return decrypted.toString();
    }

    /**
     * Hashes the UTF-8 key with a message digest, keeps the first constants[4] bytes as a DES key
     * and decrypts the Base64 input to UTF-8. Any exception prints a stack trace and returns null.
     */
    private static String decryptDesWithDigestKey(String encryptedData, String keyString) {
        try {
            byte[] keyBytes = keyString.getBytes(StandardCharsets.UTF_8);
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] key = Arrays.copyOf(digest.digest(keyBytes), constants[4]);
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sizes the array from constants[3] and fills only the two slots that run reads.
     */
    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[2]] = decryptDesWithDigestKey("", "");
    }

    /**
     * Must run before initStrings, which reads these values for its size and indexes.
     */
    private static void initConstants() {
        constants = new int[5];
        constants[0] = (230 + 78 - 128 + 60 ^ 105 + 155 - 246 + 182) & (28 + 96 - 85 + 78 ^ 103 + 103 - 198 + 57 ^ -" ".length());
        constants[1] = -" ".length();
        constants[2] = 0x5 ^ 0x4;
        constants[3] = 0x7c ^ 0x32 ^ 0x4c;
        constants[4] = 0xaa ^ 0xe2 ^ 0x40;
    }

    static {
        initConstants();
        initStrings();
    }
}
