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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pressing Dialog Option", priority = 15, blocking = true)
public class PressDialogOption extends Task {

    private int attempts;
    private final SquireQuestHelper questHelper;
    // Encrypted string table, filled in the static initializer
    private static String[] strings;

    @Inject
    public PressDialogOption(final SquireQuestHelper questHelper){
        this.questHelper = questHelper;
    }

    @Override
    public boolean run() {
        if (!this.questHelper.isEnabled())
            return false;

        if (!Dialog.isOpen() || Dialog.getName().contains(strings[0]))
            return false;

        if (!Dialog.isViewingOptions())
            return false;

        attempts++;

        if (attempts <= 2)
            return true;

        attempts = 0;

        if (Dialog.hasOption(option -> option.startsWith(strings[7])))
            Dialog.chooseOption(strings[1]);
        else if (Dialog.hasOption(option -> option.contains(strings[6])))
            Dialog.chooseOption(strings[2]);
        else if (Dialog.hasOption(option -> option.toLowerCase().contains(strings[5])))
            Dialog.chooseOption(strings[3]);
        else {
            int optionNumber = (Rand.nextInt(1, Dialog.getOptions().size() + 1));
            Log.info(strings[4], optionNumber);
            Dialog.chooseOption(optionNumber);
        }

        return true;
    }

    static {
        strings = new String[8];
        strings[0] = decryptString("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptString("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptString("", "");
        strings[7] = decryptString("", "");
    }

    private static String decryptDes(String encryptedData, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").
                    digest(secretKey.getBytes(StandardCharsets.UTF_8));
            byte[] desKey = Arrays.copyOf(keyBytes, 8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(desKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptString(String encryptedData, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("")
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode
                    (encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encodedData, String secretKey) {
        encodedData = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedData = new StringBuilder();
        char[] secretKeyChars = secretKey.toCharArray();
        int keyIndex = 0;
        for (char c : encodedData.toCharArray()) {
            decodedData.append((char) (c ^ secretKeyChars[keyIndex % secretKeyChars.length]));
            keyIndex++;
        }
        return decodedData.toString();
    }

}
