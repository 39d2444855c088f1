/*
 * Drives the quest helper's current target when that target is an object. Each call to run moves
 * through a fixed order: wait out an unexpected dialog, check the target kind, walk or retry while
 * the object is out of reach, use a listed inventory item on it, pick a menu action whose words
 * all appear in the helper's options, and finally fall back to any action. The two counters,
 * dialogTicks and attempts, carry state between calls. The strings and constants arrays are filled
 * once by the static block, constants first because initStrings indexes by them.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Interacting with object")
public class InteractObjectTask extends Task {
    private static int[] constants;
    /**
     * Log messages and text patterns, read only through constants indexes.
     */
    private static String[] strings;

    private final SquireQuestHelper helper;
    /**
     * Counts consecutive calls spent waiting on a dialog that the helper does not handle itself.
     */
    private int dialogTicks;
    /**
     * Counts failed calls to helper.interactWithObject while the object is out of reach. This
     * reads constants, so it relies on the static block having run first.
     */
    private int attempts = constants[0];

    @Inject
    public InteractObjectTask(SquireQuestHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean run() {
        // Waits a bounded number of calls for a foreign dialog to close, one step per call, before
        // the rest of run proceeds.
        if (isTrue(Dialog.isOpen() ? 1 : 0) && isZero(helper.isDialogOpen() ? 1 : 0) && isLessThan(dialogTicks, constants[3])) {
            dialogTicks += constants[2];
            return isTrue(constants[0]);
        }
        // Any call that gets past the wait restarts the dialog count, so the bound applies only to
        // an unbroken run of such calls.
        dialogTicks = constants[0];

        // Acts only when the helper's target name matches the first stored string, which means
        // only for one kind of target.
        if (isZero(helper.getTargetName().equals(strings[constants[0]]) ? 1 : 0)) {
            return isTrue(constants[0]);
        }

        // Movement.shouldWalk gates all further work, so nothing happens while it reports false.
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return isTrue(constants[0]);
        }

        TileObject obj = helper.findNearestObject();
        // With no object found nearby, the task logs and hands movement to the helper, returning
        // the helper's own result.
        if (isNull(obj)) {
            Log.info(strings[constants[2]]);
            return helper.walkToTarget();
        }

        // While the object is out of reach, each failed helper interaction adds one to attempts.
        // Once attempts passes constants[3], this branch is skipped and the code below tries the
        // object from where the player stands.
        if (isTrue(isOutOfReach(obj) ? 1 : 0) && isAtMost(attempts, constants[3])) {
            if (isTrue(helper.interactWithObject(obj) ? 1 : 0)) return isTrue(constants[2]);
            Log.info(strings[constants[4]]);
            attempts += constants[2];
            return isTrue(constants[2]);
        }
        // Reaching this point resets the retry count, either because the object is in reach or
        // because the cap was passed.
        attempts = constants[0];

        List<Integer> ids = helper.getClientFilteredIds();
        // When the helper lists item ids, the first inventory item with one of those ids is used
        // on the object, and that takes precedence over menu actions.
        if (isZero(ids.isEmpty() ? 1 : 0)) {
            Item item = Inventory.getFirst(x -> ids.contains(x.getId()));
            if (isNotNull(item)) {
                item.useOn(obj);
                sleep(constants[5]);
                return isTrue(constants[2]);
            }
        }

        // The filter is rebuilt on every call, so it reflects the helper's current options.
        Predicate<String> predicate = buildActionFilter();

        for (String menu : obj.getActions()) {
            // Object action arrays can hold null slots, and these are skipped.
            if (isNull(menu)) continue;
            if (isTrue(predicate.test(menu) ? 1 : 0)) {
                sleep(constants[4]);
                Log.info(strings[constants[6]], menu);
                obj.interact(menu);
                return isTrue(constants[2]);
            }
        }

        // No action passed the filter, so the object is interacted with using its first non-null
        // action.
        Log.info(strings[constants[5]]);
        obj.interact(Objects::nonNull);

        return isTrue(constants[2]);
    }

    /**
     * Builds a test that passes a menu action only when every word of the action appears,
     * case-insensitively, inside at least one helper option. For example, the word "open" passes
     * against the option "Open door".
     */
    private Predicate<String> buildActionFilter() {
        helper.getTarget();
        List<String> choices = helper.getOptions();
        return menu -> {
            if (isNull(menu)) return isTrue(constants[0]);

            // The action is normalised with one stored pattern, then split into words with
            // another.
            String[] words = menu.replaceAll(strings[constants[3]], strings[constants[7]]).split(strings[constants[8]]);

            // One unmatched word rejects the whole action. With an empty options list, noneMatch
            // is always true, so every action is rejected.
            for (String word : words) {
                if (isTrue(choices.stream().noneMatch((choice) ->
                        choice.toLowerCase().contains(word.toLowerCase())) ? 1 : 0)) {
                    return isTrue(constants[0]);
                }
            }
            return isTrue(constants[2]);
        };
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    // True unless the object is interactable and within range of the local player.
    private static boolean isOutOfReach(TileObject object) {
        int outOfReach;
        if (isTrue(Reachable.isInteractable(object) ? 1 : 0)
                && !isGreaterThan(object.getWorldLocation().distanceTo(Players.getLocal()), constants[1])) {
            outOfReach = constants[0];
        } else {
            outOfReach = constants[2];
        }
        // The bitwise AND with constants[2] keeps only the low bit of the chosen value before it
        // is turned into a boolean.
        return isTrue(outOfReach & constants[2]);
    }

    /**
     * Hashes the UTF-8 key with a message digest and uses the whole hash as the cipher key. It
     * then Base64-decodes the input, decrypts it and returns UTF-8 text. Any exception is printed
     * and yields null.
     */
    private static String decryptWithFullDigestKey(String encryptedData, String keyString) {
        try {
            byte[] keyBytes = keyString.getBytes(StandardCharsets.UTF_8);
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] hash = digest.digest(keyBytes);
            SecretKeySpec keySpec = new SecretKeySpec(hash, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptWithFullDigestKey, but cuts the digest down to constants[1] bytes and uses
     * it as a DES key.
     */
    private static String decryptDesWithDigestKey(String encryptedData, String keyString) {
        try {
            byte[] keyBytes = keyString.getBytes(StandardCharsets.UTF_8);
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] key = Arrays.copyOf(digest.digest(keyBytes), constants[1]);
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
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * the same position, cycling through the key with a modulo index.
     */
    private static String xorDecode(String encodedData, String key) {
        String data = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (char ch : data.toCharArray()) {
            decrypted.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        
        return decrypted.toString();
    }

    /**
     * Fills the strings array at the constants-derived indexes that run and buildActionFilter
     * read. A decrypt failure leaves null in that slot.
     */
    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptWithFullDigestKey("", "");
        strings[constants[2]] = decryptWithFullDigestKey("", "");
        strings[constants[4]] = decryptWithFullDigestKey("", "");
        strings[constants[6]] = decryptWithFullDigestKey("", "");
        strings[constants[5]] = decryptDesWithDigestKey("", "");
        strings[constants[3]] = xorDecode("", "");
        strings[constants[7]] = xorDecode("", "");
        strings[constants[8]] = decryptWithFullDigestKey("", "");
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0x3 ^ 0x1 ^ 0x2;
        constants[1] = 0xb1 ^ 0x8e ^ 0x37;
        constants[2] = 0x2 ^ 0x3;
        constants[3] = 0x77 ^ 0x12 ^ 0x60;
        constants[4] = 0x5 ^ 0x6 ^ 0x1;
        constants[5] = 0x68 ^ 0x2d ^ 0x41;
        constants[6] = 0xa0 ^ 0xc9 ^ 0x6a;
        constants[7] = 0xa8 ^ 0x9b ^ 0x35 ^ 0x0;
        constants[8] = 0x1c ^ 0x6 ^ 0x1f ^ 0x2;
    }

    static {
        // initConstants must run before initStrings because the array size and indexes come from
        // constants.
        initConstants();
        initStrings();
    }
}
