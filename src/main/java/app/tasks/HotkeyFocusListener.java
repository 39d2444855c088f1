/*
 * Manages focus for a hotkey capture field on a shared HotkeyPanel. Gaining focus resets the
 * stored hotkey to -1, shows a prompt and switches on the panel's capturing flag, which the key
 * listener reads to accept the next key. If focus is lost while the hotkey is still -1, no key
 * arrived, and a second text replaces the prompt. Both texts come from a static table filled once
 * at class load.
 */
package app.tasks;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class HotkeyFocusListener extends FocusAdapter {

    /**
     * The key listener reads and writes the same hotkeyConfig, hotkeyField and capturing fields on
     * this panel.
     */
    final HotkeyPanel panel;

    @Override
    public void focusGained(FocusEvent e) {
        // The value -1 marks that no key has been chosen yet, and focusLost tests for exactly this
        // value.
        panel.hotkeyConfig.setHotkey(intConstants[0]);

        panel.hotkeyField.setText(stringConstants[intConstants[1]]);

        // intConstants[2] is 1, so capturing becomes true.
        panel.capturing = intConstants[2] != 0;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (equal(panel.hotkeyConfig.getHotkey(), intConstants[0])) {
            panel.hotkeyField.setText(stringConstants[intConstants[2]]);
        }
    }


    private static boolean equal(int left, int right) {
        return left == right;
    }


    HotkeyFocusListener(HotkeyPanel panel) {
        super();
        this.panel = panel;
    }


    /**
     * initInts must run before initStrings, because the string table's size and slot indexes are
     * read from intConstants.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initInts();
        initStrings();
    }


    private static void initInts() {
        intConstants = new int[5];
        intConstants[0] = -1;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 8;
    }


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

            // Only the first 8 digest bytes (intConstants[4]) are kept, the fixed DES key length.
            // Any failure is printed and returns null, which leaves that slot null.
            SecretKeySpec desSecretKey = new SecretKeySpec(Arrays.copyOf(keyHash.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher desCipher = Cipher.getInstance("DES");

            desCipher.init(Cipher.DECRYPT_MODE, desSecretKey);
            return new String(desCipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static void initStrings() {
        // Slot 0 holds the focus prompt and slot 1 the text shown when focus leaves without a key.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = desDecrypt(
                "",
                "");
        stringConstants[intConstants[2]] = aesDecrypt(
                "",
                "");
    }


}
