/*
 * When bone burying is enabled, checks the inventory for items whose name contains a decoded
 * string and interacts with the first match. The two checks run in order and are independent, so
 * both may act in one run. Each match string and action is produced at call time by one of three
 * private decoders: Base64 plus a cycling XOR, DES with an 8-byte key, and a cipher using the full
 * digest as key. run returns false only when the option is off, and true otherwise, even if
 * nothing matched.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Buying Bones")
public class BuyBonesTask extends Task {
    private final LooterConfig config;

    @Inject
    public BuyBonesTask(LooterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // A disabled option is the only path on which run reports false.
        if (config.buryBones() == false) {
            return false;
        }


        if (Inventory.contains(item -> item.getName().toLowerCase().contains(decrypt("", "")))) {
            // The existence check and the lookup each decode their own match string, so they are
            // evaluated separately.
            Inventory.getFirst(item -> item.getName().toLowerCase().contains(xorDecode("", ""))).interact(xorDecode("", ""));
        }
        if (Inventory.contains(item -> item.getName().toLowerCase().contains(decrypt("", "")))) {
            // This lookup compares against the name as is, while every other check here lowercases
            // the name first.
            Inventory.getFirst(item -> item.getName().contains(xorDecode("", ""))).interact(decryptDes("", ""));
        }

        return true;
    }

    // Base64-decodes the input, then XORs each char with the key, cycling through the key
    private static String xorDecode(String input, String key)
        {
            // The Base64 bytes are turned back into a UTF-8 string first, so the XOR works on
            // chars rather than raw bytes.
            input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            StringBuilder output = new StringBuilder();
            int j = 0;
            for (char c : input.toCharArray()) {
                // Char j is XORed with key char j mod key length; with a 3-char key, input
                // position 4 uses key char 1.
                output.append((char)(c ^ key.toCharArray()[j % key.toCharArray().length]));
                j++;
            }

            return String.valueOf(output);
        }

    // Decrypts Base64 DES ciphertext with a key cut from the digest of the secret
    private static String decryptDes(String str, String secret)
        {
            try
            {
                MessageDigest digest = MessageDigest.getInstance("");
                // The digest is cut to its first 8 bytes to form the DES key; failures print a
                // stack trace and return null.
                SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest.digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(2, secretKey);
                return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }

    // Decrypts Base64 ciphertext with the full digest of the secret as key
    private static String decrypt(String str, String secret)
        {
            try
            {
                MessageDigest digest = MessageDigest.getInstance("");
                // Unlike decryptDes, the whole digest is used as the key, so the key length equals
                // the digest length.
                SecretKeySpec secretKey = new SecretKeySpec(digest.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
                Cipher cipher = Cipher.getInstance("");
                cipher.init(2, secretKey);
                return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
    }
