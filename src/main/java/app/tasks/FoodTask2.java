package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.sarachnis.SarachnisConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 5)
public class FoodTask2 extends Task {

    private final SarachnisConfig config;

    // Encoded texts, decoded once when the class loads
    private static final String[] TEXT = new String[2];

    static {
        TEXT[0] = decryptCipher("", "");
        TEXT[1] = decodeXor("", "");
    }

    @Inject
    private FoodTask2(SarachnisConfig config) {
        this.config = config;
    }
    @Override
    public boolean run() {
        NPC target = NPCs.getNearest(8713);

        WorldArea fightArea = new WorldArea(1830, 9889, 24, 23, 0);
        if (fightArea.contains(Players.getLocal())) { // inside the fight area?

            if (target == null) return false;
        } else { // No, we're outside the fight area.
            return false;
        }
        // if missing health

        if (Combat.getMissingHealth() < config.eatMissingHealth()) {
            return false;
        }

        Item food = Inventory.getFirst(item -> item.hasAction(candidate -> TEXT[1].equals(candidate)));
        if (isNull(food)) return false;
        food.interact(TEXT[0]);
        return true;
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

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static String decryptCipher(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
