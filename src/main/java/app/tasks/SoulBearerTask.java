package app.tasks;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using Soul Bearer")
public class SoulBearerTask extends Task
{
    private static String[] strings;
    private final SquireLooter looter;
    private final LooterConfig config;
    private static int[] constants;
    
    @Inject
    public SoulBearerTask(final LooterConfig config, final SquireLooter looter) {
        super();
        this.config = config;
        this.looter = looter;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    // Decodes a Base64 string whose characters are XORed with the repeating key
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = SoulBearerTask.constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = SoulBearerTask.constants[0];
        while (isLess(i, length)) {
            final char c = chars[i];
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex += SoulBearerTask.constants[1];
            ++i;
            if ("   ".length() != "   ".length()) {
                return null;
            }
        }
        return String.valueOf(decoded);
    }
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    @Override
    public boolean run() {
        if (isZero(this.config.useSoulBearer() ? 1 : 0)) {
            return SoulBearerTask.constants[0] != 0;
        }
        if (isNonZero(Inventory.contains(item -> item.getName().contains(SoulBearerTask.strings[SoulBearerTask.constants[1]])) ? 1 : 0)) {
            final int[] ids = new int[SoulBearerTask.constants[1]];
            ids[SoulBearerTask.constants[0]] = SoulBearerTask.constants[2];
            if (isNonZero(Inventory.contains(ids) ? 1 : 0)) {
                final int[] bearerIds = new int[SoulBearerTask.constants[1]];
                bearerIds[SoulBearerTask.constants[0]] = SoulBearerTask.constants[2];
                Inventory.getFirst(bearerIds).interact(SoulBearerTask.strings[SoulBearerTask.constants[0]]);
                sleep(SoulBearerTask.constants[1]);
            }
        }
        return SoulBearerTask.constants[1] != 0;
    }
    
    private static void initStrings() {
        (strings = new String[SoulBearerTask.constants[3]])[SoulBearerTask.constants[0]] = xorDecode("", "");
        SoulBearerTask.strings[SoulBearerTask.constants[1]] = decrypt("", "");
    }
    
    static {
        initConstants();
        initStrings();
    }
    
    private static void initConstants() {
        (constants = new int[4])[0] = (34 + 68 - -97 + 36 ^ 75 + 62 - 91 + 149)
                & (106 + 31 - 132 + 131 ^ 6 + 18 - 11 + 147 ^ -" ".length());
        SoulBearerTask.constants[1] = " ".length();
        SoulBearerTask.constants[2] = ~0x200d & 0x6cbf;
        SoulBearerTask.constants[3] = "  ".length();
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    // Decrypts a Base64 ciphertext with a key taken from the digest of the key string
    private static String decrypt(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(SoulBearerTask.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
