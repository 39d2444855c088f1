package app.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringTable
{
    public static String[] primaryStrings;
    private static String[] entries;
    public static String[] secondaryStrings;
    private static int[] indexes;
    public static String[] tertiaryStrings;

    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = indexes[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = indexes[1];

        while (isLess(index, length)) {
            char c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
            if (-"  ".length() >= 0) {
                return null;
            }
        }

        return String.valueOf(result);
    }

    private static String decryptWithHashedKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(indexes[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indexes[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indexes[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initEntries() {
        entries = new String[indexes[31]];
        entries[indexes[1]] = decodeXorString("", "");
        entries[indexes[2]] = decryptDes("", "");
        entries[indexes[3]] = decodeXorString("", "");
        entries[indexes[4]] = decodeXorString("", "");
        entries[indexes[5]] = decryptWithHashedKey("", "");
        entries[indexes[6]] = decryptDes("", "");
        entries[indexes[7]] = decryptWithHashedKey("", "");
        entries[indexes[8]] = decryptWithHashedKey("", "");
        entries[indexes[9]] = decryptDes("", "");
        entries[indexes[10]] = decryptWithHashedKey("", "");
        entries[indexes[11]] = decryptWithHashedKey("", "");
        entries[indexes[12]] = decryptDes("", "");
        entries[indexes[13]] = decodeXorString("", "");
        entries[indexes[14]] = decryptWithHashedKey("", "");
        entries[indexes[15]] = decodeXorString("", "");
        entries[indexes[16]] = decryptWithHashedKey("", "");
        entries[indexes[17]] = decryptWithHashedKey("", "");
        entries[indexes[18]] = decryptWithHashedKey("", "");
        entries[indexes[19]] = decryptDes("", "");
        entries[indexes[0]] = decryptWithHashedKey("", "");
        entries[indexes[20]] = decryptDes("", "");
        entries[indexes[21]] = decryptWithHashedKey("", "");
        entries[indexes[22]] = decodeXorString("", "");
        entries[indexes[23]] = decryptDes("", "");
        entries[indexes[24]] = decryptWithHashedKey("", "");
        entries[indexes[25]] = decryptDes("", "");
        entries[indexes[26]] = decryptDes("", "");
        entries[indexes[27]] = decryptWithHashedKey("", "");
        entries[indexes[28]] = decodeXorString("", "");
        entries[indexes[29]] = decryptDes("", "");
        entries[indexes[30]] = decryptWithHashedKey("", "");
    }

    private static boolean isLess(int first, int second) {
        if (first < second) {
            return " ".length() != 0;
        }
        return ((0xf5 ^ 0xb0) & ~(0xf8 ^ 0xb3) & " ".length()) != 0;
    }

    static {
        initIndexes();
        initEntries();
        String[] values = new String[indexes[0]];
        values[indexes[1]] = entries[indexes[1]];
        values[indexes[2]] = entries[indexes[2]];
        values[indexes[3]] = entries[indexes[3]];
        values[indexes[4]] = entries[indexes[4]];
        values[indexes[5]] = entries[indexes[5]];
        values[indexes[6]] = entries[indexes[6]];
        values[indexes[7]] = entries[indexes[7]];
        values[indexes[8]] = entries[indexes[8]];
        values[indexes[9]] = entries[indexes[9]];
        values[indexes[10]] = entries[indexes[10]];
        values[indexes[11]] = entries[indexes[11]];
        values[indexes[12]] = entries[indexes[12]];
        values[indexes[13]] = entries[indexes[13]];
        values[indexes[14]] = entries[indexes[14]];
        values[indexes[15]] = entries[indexes[15]];
        values[indexes[16]] = entries[indexes[16]];
        values[indexes[17]] = entries[indexes[17]];
        values[indexes[18]] = entries[indexes[18]];
        values[indexes[19]] = entries[indexes[19]];
        primaryStrings = values;
        values = new String[indexes[5]];
        values[indexes[1]] = entries[indexes[0]];
        values[indexes[2]] = entries[indexes[20]];
        values[indexes[3]] = entries[indexes[21]];
        values[indexes[4]] = entries[indexes[22]];
        secondaryStrings = values;
        values = new String[indexes[9]];
        values[indexes[1]] = entries[indexes[23]];
        values[indexes[2]] = entries[indexes[24]];
        values[indexes[3]] = entries[indexes[25]];
        values[indexes[4]] = entries[indexes[26]];
        values[indexes[5]] = entries[indexes[27]];
        values[indexes[6]] = entries[indexes[28]];
        values[indexes[7]] = entries[indexes[29]];
        values[indexes[8]] = entries[indexes[30]];
        tertiaryStrings = values;
    }

    private static void initIndexes() {
        indexes = new int[32];
        indexes[0] = 19;
        indexes[1] = 0;
        indexes[2] = " ".length();
        indexes[3] = "  ".length();
        indexes[4] = "   ".length();
        indexes[5] = 4;
        indexes[6] = 5;
        indexes[7] = 141 ^ 139;
        indexes[8] = 7;
        indexes[9] = 8;
        indexes[10] = 9;
        indexes[11] = 10;
        indexes[12] = 11;
        indexes[13] = 12;
        indexes[14] = 13;
        indexes[15] = 14;
        indexes[16] = 72 ^ 71;
        indexes[17] = 16;
        indexes[18] = 17;
        indexes[19] = 18;
        indexes[20] = 20;
        indexes[21] = 21;
        indexes[22] = 22;
        indexes[23] = 23;
        indexes[24] = 24;
        indexes[25] = 25;
        indexes[26] = 26;
        indexes[27] = 27;
        indexes[28] = 28;
        indexes[29] = 29;
        indexes[30] = 30;
        indexes[31] = 31;
    }
}
