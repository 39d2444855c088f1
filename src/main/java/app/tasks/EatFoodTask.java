package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 5)
public class EatFoodTask extends Task
{
    private final PrayerFlicker context;
    private final SquireCerberusConfig config;

    private static int[] constants;
    private static String[] messages;

    static {
        initConstants();
        initMessages();
    }

    @Override
    public boolean run()
    {
        Item food = Inventory.getFirst(item -> {
            int n;
            if (isFalse(item.getName().toLowerCase().contains(messages[constants[4]]) ? 1 : 0) && isFalse(item.getName().toLowerCase().contains(messages[constants[5]]) ? 1 : 0)) {
                final String requiredAction = messages[constants[6]];
                n = (isTrue(item.hasAction(action -> requiredAction.equals(action)) ? 1 : 0) ? constants[2] : constants[1]);
                if ("   ".length() <= 0) {
                    return false;
                }
            }
            else {
                n = constants[1];
            }
            return (n & 0x1) != 0x0;
        });

        if (isNull(context.getTarget()) || isNull(context.getTarget().getNpc())) {
            if (isGreaterThan(Combat.getMissingHealth(), constants[0]) && isNotNull(food)) {
                Log.info(messages[constants[1]]);
                food.interact(messages[constants[2]]);
                sleep(constants[3]);
                return constants[2] != 0;
            }
            return constants[1] != 0; // return false;
        }

        if (isAtLeast(Combat.getCurrentHealth(), config.eatAtHealth())) {
            return constants[1] != 0;
        }

        if (isNull(food)) {
            return constants[1] != 0;
        }

        food.interact(messages[constants[3]]);
        sleep(constants[3]);
        return constants[2] != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isTrue(final int n) {
        return n != 0;
    }

    @Inject
    private EatFoodTask(PrayerFlicker context, SquireCerberusConfig config)
    {
        this.context = context;
        this.config = config;
    }

    private static boolean isFalse(final int n) {
        return n == 0;
    }

    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }

    private static boolean isGreaterThan(final int left, final int right) {
        return left > right;
    }

    // Base64-decodes the text, then XORs it with the repeating key.
    private static String xorDecode(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = constants[1];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            if ("   ".length() < 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initConstants() {
        (constants = new int[8])[0] = 25;
        constants[1] = 0;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
    }

    private static void initMessages() {
        (messages = new String[constants[7]])[constants[1]] = decryptDes("", "");
        messages[constants[2]] = xorDecode("", "");
        messages[constants[3]] = xorDecode("", "");
        messages[constants[4]] = decryptDes("", "");
        messages[constants[5]] = xorDecode("", "");
        messages[constants[6]] = xorDecode("", "");
    }

    private static String decryptDes(final String encryptedText, final String key) {
        try {
            final byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            final byte[] decodedEncryptedText = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(decodedEncryptedText);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
