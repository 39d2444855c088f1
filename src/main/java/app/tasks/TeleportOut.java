package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Teleporting out", priority = 20, blocking = true)
public class TeleportOut extends Task {
    private final PrayerFlicker context;

    @Inject
    private TeleportOut(PrayerFlicker context) {
        this.context = context;
    }

    private static String[] strings;
    private boolean castBestSpell() {
        Spell spell = Arrays.stream(SpellBook.Standard.values())
                .filter(standard -> standard.canCast()
                        && standard.toString().toLowerCase().contains(strings[0]))
                .findFirst()
                .orElse(null);

        if (spell == null) return false;
        Magic.cast(spell);
        return true;
    }

    @Override
    public boolean run() {
        NPC npc = NPCs.getNearest(8713);

        WorldArea fightArea = new WorldArea(1830, 9889, 24, 23, 0);
        if (!fightArea.contains(Players.getLocal())) return false;

        if (npc == null) return false;

        // Teleport out based on health
        if (Combat.getCurrentHealth() <= 30
                && !Inventory.contains(item -> item.hasAction(action -> strings[3].equals(action))))
            return castBestSpell();

        // Teleport out based on prayer
        return Prayers.getPoints() == 0 && !Inventory.contains(item ->
                item.getName().startsWith(strings[1]) || item.getName().startsWith(strings[2])
        ) ? castBestSpell() : false;
    }

    private static void initStrings() {
        strings = new String[4];

        strings[0] = decryptDes("","");
        strings[1] = xorDecode("","");
        strings[2] = decryptHashedKey("","");
        strings[3] = decryptDes("","");
    }
    private static String xorDecode(String encodedStr, String theKey) {
        encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder output = new StringBuilder();
        char[] keyChars = theKey.toCharArray();
        int keyIndex = 0;

        for (char c : encodedStr.toCharArray()) {
            char keyChar = keyChars[keyIndex % keyChars.length];
            c = (char) (c ^ keyChar);
            output.append(c);
            keyIndex++;
        }

        return String.valueOf(output);
    }

    private static String decryptHashedKey(String encryptedStr, String secretKey) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedStr, String cryptKey) {
        try {
            byte[] key = MessageDigest.getInstance("").digest(cryptKey.getBytes(StandardCharsets.UTF_8));

            // DES keys are 8 bytes, so truncate the digest
            key = Arrays.copyOf(key, 8);
            SecretKeySpec desKey = new SecretKeySpec(key, "DES");

            // Initialize cipher
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, desKey);

            // Decrypt the string
            byte[] decoded = Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initStrings();
    }

}
