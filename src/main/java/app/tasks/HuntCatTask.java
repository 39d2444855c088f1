/*
 * Runs one step of a task that, when enabled, picks up nearby spice of the configured type or else
 * interacts with a matching cat NPC. Each call to run makes at most one interaction and returns
 * true only if it made one. It returns false when the task is off, the inventory is full or
 * nothing matches. A matching ground item is always tried before the cat. Option and name texts
 * come from a static table decoded at class load.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.kitten.SquireKittenConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Hunt Cat")
public class HuntCatTask extends Task {
    /**
     * This injected config supplies the on/off switch and the spice type whose item name filters
     * ground items.
     */
    private final SquireKittenConfig config;

    @Inject
    public HuntCatTask(SquireKittenConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(config.huntSpice() ? 1 : 0)) {
            return false;
        }

        // A full inventory ends the step with false for the cat branch too, not just for the spice
        // pickup.
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            return false;
        }

        // An item is kept if its name contains the configured spice name but not the excluded text
        // in stringConstants[4].
        var spice = TileItems.getNearest(
                item ->
                        isZero(item.getName().contains(stringConstants[4]) ? 1 : 0) && isNonZero(item.getName().contains(config.spiceType().getItemName()) ? 1 : 0));

        if (isNotNull(spice))
        {
            spice.interact(stringConstants[0]);
            return true;
        }

        // a matching NPC that is interacting with the local player
        var cat = NPCs.getNearest(npc -> !((isZero(npc.getName().toLowerCase().contains(stringConstants[2]) ? 1 : 0) && !isNonZero(npc.getName().toLowerCase().contains(stringConstants[3]) ? 1 : 0)) || !isSame(npc.getInteracting(), Players.getLocal())));

        if (isNull(cat)) {
            return false;
        }

        cat.interact(stringConstants[1]);
        return true;
    }


    private static boolean isZero(int value) {
        return value == 0;
    }


    private static boolean isNotNull(Object value) {
        return value != null;
    }


    private static boolean isNonZero(int value) {
        return value != 0;
    }


    private static boolean isNull(Object value) {
        return value == null;
    }


    private static boolean isSame(Object left, Object right) {
        return left == right;
    }


    /**
     * intConstants maps indexes 0 to 5 to themselves, and index 6 holds 8, the DES key length.
     * initInts must run first because initStrings sizes the table from intConstants[5].
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initInts();
        initStrings();
    }


    private static void initInts() {
        intConstants = new int[7];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 8;
    }


    private static void initStrings() {
        // Slots 0 and 1 are interaction options, 2 and 3 are lower-case cat name parts, and 4 is
        // the excluded item-name text.
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = xorDecode(
                "",
                "");
        stringConstants[intConstants[1]] = xorDecode(
                "",
                "");
        stringConstants[intConstants[2]] = desDecrypt(
                "",
                "");
        stringConstants[intConstants[3]] = xorDecode(
                "",
                "");
        stringConstants[intConstants[4]] = aesDecrypt(
                "",
                "");
    }


    /**
     * Base64-decodes data as UTF-8, then XORs each character with the key, cycling by position.
     * With a 3-character key, characters 0 to 5 use key characters 0, 1, 2, 0, 1, 2.
     */
    private static String xorDecode(String data, String key) {
        String decoded = new String(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        for (char ch : decoded.toCharArray()) {
            builder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }


    /**
     * Hashes the key bytes into the secret key, Base64-decodes data and decrypts it. Any exception
     * is printed and null is returned, so a table slot can end up null.
     */
    private static String aesDecrypt(String data, String key) {
        try {
            var keyHash = MessageDigest.getInstance("");

            SecretKeySpec aesSecretKey = new SecretKeySpec(keyHash.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher aesCipher = Cipher.getInstance("");

            aesCipher.init(Cipher.DECRYPT_MODE, aesSecretKey);
            return new String(aesCipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static String desDecrypt(String data, String key) {
        try {
            var keyHash = MessageDigest.getInstance("");

            // The digest is cut to its first 8 bytes (intConstants[6]), the size a DES key
            // requires.
            SecretKeySpec desSecretKey = new SecretKeySpec(Arrays.copyOf(keyHash.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher desCipher = Cipher.getInstance("DES");

            desCipher.init(Cipher.DECRYPT_MODE, desSecretKey);
            return new String(desCipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
