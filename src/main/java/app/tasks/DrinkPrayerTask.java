package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer potion", priority = 150)
public class DrinkPrayerTask extends Task
{
    private final SquireCerberusConfig config;
    private final PrayerFlicker state;
    private static String[] lookupStrings;
    private static int[] constants;

    @Inject
    private DrinkPrayerTask(final SquireCerberusConfig config, final PrayerFlicker state) {
        this.config = config;
        this.state = state;
    }

    public boolean run() {
        if (isNonNull(this.state.getTarget()) && !isNull(this.state.getTarget().getNpc())) {
            if (isAtLeast(Prayers.getPoints(), this.config.drinkAtPrayer()) && isNonZero(this.state.getNpcs().isEmpty() ? 1 : 0)) {
                return DrinkPrayerTask.constants[0] != 0;
            }
            if (isAtLeast(Prayers.getPoints(), this.config.drinkAtPrayerGhost())) {
                return DrinkPrayerTask.constants[0] != 0;
            }
            final Item first = Inventory.getFirst(item -> {
                if (isZero(item.getName().startsWith(DrinkPrayerTask.lookupStrings[DrinkPrayerTask.constants[1]]) ? 1 : 0) && !isNonZero(item.getName().startsWith(DrinkPrayerTask.lookupStrings[DrinkPrayerTask.constants[2]]) ? 1 : 0)) {
                    return DrinkPrayerTask.constants[0] != 0;
                }
                else {
                    return DrinkPrayerTask.constants[1] != 0;
                }
            });
            if (isNull(first)) {
                return DrinkPrayerTask.constants[0] != 0;
            }
            first.interact(DrinkPrayerTask.lookupStrings[DrinkPrayerTask.constants[0]]);
            return DrinkPrayerTask.constants[1] != 0;
        }
        return DrinkPrayerTask.constants[0] != 0;
    }

    private static void initConstants() {
        (DrinkPrayerTask.constants = new int[5])[0] = (-(0x86 ^ 0xBF) & (0xD7 ^ 0xAD ^ (0x2E ^ 0x6C)));
        DrinkPrayerTask.constants[1] = " ".length();
        DrinkPrayerTask.constants[2] = "  ".length();
        DrinkPrayerTask.constants[3] = "   ".length();
        DrinkPrayerTask.constants[4] = 8;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isAtLeast(final int value, final int bound) {
        return value >= bound;
    }

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // Decrypts a Base64 string with a key derived from a digest of the given password
    private static String decryptString(final String encoded, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), DrinkPrayerTask.constants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(DrinkPrayerTask.constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs it with the repeated key
    private static String decodeXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = DrinkPrayerTask.constants[0];
        for (final char c : encoded.toCharArray()) {
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(decoded);
    }

    private static void initStrings() {
        (DrinkPrayerTask.lookupStrings = new String[DrinkPrayerTask.constants[3]])[DrinkPrayerTask.constants[0]] = decryptString("", "");
        DrinkPrayerTask.lookupStrings[DrinkPrayerTask.constants[1]] = decodeXor("", "");
        DrinkPrayerTask.lookupStrings[DrinkPrayerTask.constants[2]] = decodeXor("", "");
    }

    static {
        initConstants();
        initStrings();
    }
}
