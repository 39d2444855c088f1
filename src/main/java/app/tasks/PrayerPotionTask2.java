package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.sarachnis.SarachnisConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer potion", priority=5)
public class PrayerPotionTask2 extends Task {

    private final SarachnisConfig config;

    // Encoded texts, decoded once when the class loads
    private static final String[] TEXT = new String[3];

    static {
        TEXT[0] = decryptBlowfish("", "bDOPI");
        TEXT[1] = decryptDes("", "");
        TEXT[2] = decodeXor("", "");
    }

    @Inject
    public PrayerPotionTask2(SarachnisConfig config) {
        this.config=config;
    }

    @Override
    public boolean run() {
        NPC target = NPCs.getNearest(8713);
        boolean inFightArea = new WorldArea(1830, 9889, 24, 23, 0).contains(Players.getLocal());

        if (!inFightArea) return false;
        if (target == null) return false;

        if (Prayers.getPoints() >= config.restorePrayerLevel()) {
            return false;
        }

        Item potion = Inventory.getFirst((item) -> item.getName().startsWith(TEXT[1]) || item.getName().startsWith(TEXT[2]));
        if (potion == null) return false;
        potion.interact(TEXT[0]);
        sleep(3);
        return true;
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            char c = chars[i];
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(decoded);
    }

}
