/*
 * Performs one step of a blocking task that needs the configured bones' ground item and item 4286
 * in the inventory. Depending on state, the step does one of the following: continues an open
 * dialog, uses listed items and an NPC, uses the ectophial when the player is outside the
 * Ectofuntus area, or interacts with the nearest hopper object. The dialogPending field carries
 * the dialog phase between calls, so the order of checks in runStep decides which branch runs.
 * Option, name and log texts come from a static table decoded at class load.
 */
package app.tasks;

import gg.normetro.basics.ectofuntus.SquireEcto;
import gg.normetro.basics.ectofuntus.SquireEctoConfig;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Praying with bonemeal",
        priority = 10,
        blocking = true)
public class PrayBonemealTask extends EctofuntusTask {
    /**
     * Set whenever a dialog is open, and cleared only once item 4278 is in the inventory. While it
     * is true, the ectophial and hopper branches are skipped on every call.
     */
    private boolean dialogPending;

    @Inject
    public PrayBonemealTask(SquireEcto ecto, SquireEctoConfig config) {
        super(ecto, config);
    }

    @Override
    public boolean runStep(){
        // containsAllOf requires both ids, so missing either one ends the step with false.
        final int[] itemIDs = new int[]
                {
                        config.bonesToUse().groundItemId,
                        intConstants[3]
                };

        if (isZero(Inventory.containsAllOf((itemIDs)) ? 1 : 0))
        {
            return false;
        }

        if (isNonZero(Dialog.isOpen() ? 1 : 0))
        {
            dialogPending = true;

            // Continuing a dialog counts as the step's action. A dialog that cannot be continued
            // is only logged, and the step falls through to the later checks.
            if (isNonZero(Dialog.canContinue() ? 1 : 0))
            {
                Dialog.continueSpace();
                return true;
            }

            Log.info(stringConstants[intConstants[1]]);
        }

        // If item 4278 is already held when a dialog opens, the flag is set and cleared within the
        // same call.
        if (isNonZero(Inventory.contains(intConstants[4]) ? 1 : 0)
                && isNonZero(dialogPending ? 1 : 0))
        {
            dialogPending = false;
        }

        if (isNonZero(dialogPending ? 1 : 0))
        {
            // Only a full inventory makes the step use one of the listed items first; otherwise it
            // goes straight to the NPC.
            if (isNonZero(Inventory.isFull() ? 1 : 0))
            {
                // first item whose id is one of the two listed ids
                var bones = Inventory.getFirst(item -> !(notEqual(item.getId(), intConstants[10]) && !equal(item.getId(), intConstants[3])));

                if (isNotNull(bones))
                {
                    bones.interact(stringConstants[intConstants[2]]);
                    return true;
                }
            }

            // Looked up by the name stringConstants[2]. If it is absent, the step logs and returns
            // false with dialogPending still true, so the next call retries this branch.
            var ectofuntus = NPCs.getNearest(stringConstants[intConstants[0]]);

            if (isNotNull(ectofuntus))
            {
                ectofuntus.interact(stringConstants[intConstants[5]]);
                return true;
            }

            Log.info(stringConstants[intConstants[6]]);

            return false;
        }

        // Outside the area, the step's result is whatever useEctophial returns.
        if (isZero(EctoLocation.ECTOFUNTUS.isPlayerInside() ? 1 : 0))
        {
            return ecto.useEctophial();
        }

        // The nearest object named stringConstants[5]. If none is found, the step logs
        // stringConstants[6] and returns false.
        var hopper = TileObjects.getNearest(stringConstants[intConstants[7]]);

        if (isNull(hopper))
        {
            Log.info(stringConstants[intConstants[8]]);
            return false;
        }

        hopper.interact(stringConstants[intConstants[9]]);
        return true;
    }


    private static boolean isZero(int value) {
        return value == 0;
    }


    private static boolean isNull(Object value) {
        return value == null;
    }


    private static boolean equal(int left, int right) {
        return left == right;
    }


    private static boolean notEqual(int left, int right) {
        return left != right;
    }


    private static boolean isNotNull(Object value) {
        return value != null;
    }


    private static boolean isNonZero(int value) {
        return value != 0;
    }


    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initInts();
        initStrings();
    }


    /**
     * Indexes 0 to 2 and 5 to 9 are string table slots, while 3, 4 and 10 are item ids. Index 11
     * gives both the table size and the DES key length.
     */
    private static void initInts() {
        intConstants = new int[12];
        intConstants[0] = 2;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 4286;
        intConstants[4] = 4278;
        intConstants[5] = 3;
        intConstants[6] = 4;
        intConstants[7] = 5;
        intConstants[8] = 6;
        intConstants[9] = 7;
        intConstants[10] = 1925;
        intConstants[11] = 8;
    }


    /**
     * Slot 3 uses xorDecode, slots 5 and 6 use desDecrypt and the rest use aesDecrypt. Calls run
     * in a different order from the slots, but every slot from 0 to 7 is assigned.
     */
    private static void initStrings() {
        stringConstants = new String[intConstants[11]];
        stringConstants[intConstants[1]] = aesDecrypt(
                "",
                "");
        stringConstants[intConstants[2]] = aesDecrypt(
                "",
                "");
        stringConstants[intConstants[0]] = aesDecrypt(
                "",
                "");
        stringConstants[intConstants[5]] = xorDecode(
                "",
                "");
        stringConstants[intConstants[6]] = aesDecrypt(
                "",
                "");
        stringConstants[intConstants[7]] = desDecrypt(
                "",
                "");
        stringConstants[intConstants[8]] = desDecrypt(
                "",
                "");
        stringConstants[intConstants[9]] = aesDecrypt(
                "",
                "");
    }


    /**
     * Hashes the key into the secret key, Base64-decodes and decrypts data. Any exception prints a
     * stack trace and yields null for that slot.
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


    private static String xorDecode(String data, String key) {
        String decoded = new String(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at intConstants[1], which is 0, so the first character uses the first key
        // character.
        int keyIndex = intConstants[1];
        for (char ch : decoded.toCharArray()) {
            builder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }


    private static String desDecrypt(String data, String key) {
        try {
            var keyHash = MessageDigest.getInstance("");

            // Truncated to 8 bytes (intConstants[11]), the fixed DES key size.
            SecretKeySpec desSecretKey = new SecretKeySpec(Arrays.copyOf(keyHash.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES");
            Cipher desCipher = Cipher.getInstance("DES");

            desCipher.init(Cipher.DECRYPT_MODE, desSecretKey);
            return new String(desCipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
