package app.tasks;

import gg.normetro.basics.secondaries.SecondariesConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring from pool", blocking = true, priority = 10)
public class RestoreFromPool extends Task {
    private final SecondariesConfig config;

    @Inject
    public RestoreFromPool(SecondariesConfig config) {
        this.config = config;
    }

    private static String[] strings;
    @Override
    public boolean run() {
        if (config.secondary() == Secondary.SWAMP_TOAD)
            return false;

        if (Prayers.getPoints() != 0)
            return false;

        if (!config.restoreInPoh()) {
            TileObject pool = TileObjects.getNearest(object ->
                    object.getName().toLowerCase().contains(strings[1]) // Check name
                            && object.hasAction(strings[2])
            );

            if (pool == null) return false;

            pool.interact(strings[0]);
            return true;
        }

        if (!House.isInside()) {
            return false;
        }

        return House.drinkFromPool();
    }

    private static void initStrings() {
        strings = new String[3];

        strings[0] = decryptHashedKey("","");

        strings[1] = decryptHashedKey("","");

        strings[2] = xorDecode("","");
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

    static {
        initStrings();
    }

}
