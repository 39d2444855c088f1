/*
 * Finds the nearest NPC whose name and offered action match two decoded strings and interacts with
 * it when walking is allowed. The three strings are recovered once in the static block, each by
 * its own routine: a digest-keyed cipher, DES with a truncated digest key, and a Base64 XOR pass.
 * run() returns true only after it has sent an interaction.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Plucking bird", priority = 25)
public class PluckBirdTask extends Task {
    private static int[] intConstants;
    private static String[] decodedStrings;
    static {
        initInts();
        initStrings();
    }

    @Override

    public boolean run() {

        // Accepts only an NPC named decodedStrings[1] that also offers the action
        // decodedStrings[2]. The lookup runs even when the shouldWalk guard below then returns
        // false.
        NPC npc = NPCs.getNearest(candidate -> {
            if (isNonZero(candidate.getName().equalsIgnoreCase(decodedStrings[intConstants[2]]) ? 1 : 0)) {
                if (isNonZero(candidate.hasAction(decodedStrings[intConstants[1]]) ? 1 : 0)) {
                    return intConstants[2] != 0;
                }
                return intConstants[0] != 0;
            }
            return intConstants[0] != 0;
        });

        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        if (isNull(npc)) {
            return intConstants[0] != 0;
        }
        // The action sent is decodedStrings[0], a different entry from the one the filter checks.
        // The sleep argument is 2.
        npc.interact(decodedStrings[intConstants[0]]);
        sleep(intConstants[1]);
        return intConstants[2] != 0;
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

    private static void initInts() {
        intConstants = new int[5];
        intConstants[0] = 0;
        intConstants[1] = 2;
        intConstants[2] = 1;
        intConstants[3] = 3;
        intConstants[4] = 8;
    }

    /**
     * Entry 0 comes from decryptWithDigestKey, entry 1 from decryptDes and entry 2 from decodeXor.
     * If a decrypt routine fails, its entry stays null, and equalsIgnoreCase treats a null name as
     * no match.
     */
    private static void initStrings() {
        decodedStrings = new String[intConstants[3]];
        decodedStrings[intConstants[0]] = decryptWithDigestKey("", "");
        decodedStrings[intConstants[2]] = decryptDes("", "");
        decodedStrings[intConstants[1]] = decodeXor("", "");
    }


    /**
     * Hashes the key text with the named MessageDigest and uses the whole digest as the secret
     * key, then Base64-decodes the input and decrypts it. Mode 2 is Cipher.DECRYPT_MODE. Any
     * exception is printed and null is returned.
     */
    private static String decryptWithDigestKey(String ciphertextBase64, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1], keySpec);
            byte[] plainBytes = cipher.doFinal(Base64.getDecoder().decode(ciphertextBase64.getBytes(StandardCharsets.UTF_8)));
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private static String decryptDes(String ciphertextBase64, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES keys are 8 bytes, so the digest is cut to its first 8. A 32-byte digest keeps
            // bytes 0 to 7, and Arrays.copyOf would zero-pad a shorter one.
            keyBytes = Arrays.copyOf(keyBytes, intConstants[4]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], keySpec);
            byte[] plainBytes = cipher.doFinal(Base64.getDecoder().decode(ciphertextBase64.getBytes(StandardCharsets.UTF_8)));
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private static String decodeXor(String encoded, String key) {
        char[] chars;
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        // The key position starts at 0 and wraps with modulo, so the key chars repeat across
        // longer input.
        for (char encryptedChar : chars = encoded.toCharArray()) {
            decrypted.append((char) (encryptedChar ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(decrypted);
    }
}
