package app.tasks;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting Herbs")
public class LootHerbsTask extends Task
{
    private final LooterConfig config;
    private final SquireLooter looter;
    private static int[] constants;
    private static String[] strings;
    
    @Inject
    public LootHerbsTask(final LooterConfig config, final SquireLooter looter) {
        super();
        this.config = config;
        this.looter = looter;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    // Decrypts a Base64 ciphertext with a key taken from the digest of the key string
    private static String decrypt(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(LootHerbsTask.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static void initConstants() {
        (constants = new int[4])[0] = (0x49 ^ 0x4) & ~(0x6B ^ 0x26);
        LootHerbsTask.constants[1] = " ".length();
        LootHerbsTask.constants[2] = ~0x41 & 0x5fdf;
        LootHerbsTask.constants[3] = "  ".length();
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    static {
        initConstants();
        initStrings();
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    @Override
    public boolean run() {
        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return LootHerbsTask.constants[0] != 0;
        }
        final Iterator<LootTarget> iterator = this.looter.getHerbLoot().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final LootTarget lootTarget = iterator.next();
            final WorldPoint loc = lootTarget.getLocation();
            final int[] ids = new int[LootHerbsTask.constants[1]];
            ids[LootHerbsTask.constants[0]] = lootTarget.getItemId();
            final TileItem item;
            if (isNotNull(item = TileItems.getFirstAt(loc, ids))) {
                if (isGreater(item.distanceTo(Players.getLocal().getWorldLocation()), this.config.lootRange())) {
                    if ("   ".length() == "  ".length()) {
                        return ((0x7c ^ 0x4f) & ~(0x22 ^ 0x11) & 1) != 0;
                    }
                    continue;
                }
                if (isZero(Inventory.isFull() ? 1 : 0)) {
                    item.interact(LootHerbsTask.strings[LootHerbsTask.constants[0]]);
                }
                if (isNonZero(Inventory.isFull() ? 1 : 0)) {
                    final int[] requiredIds = new int[LootHerbsTask.constants[1]];
                    requiredIds[LootHerbsTask.constants[0]] = LootHerbsTask.constants[2];
                    if (isNonZero(Inventory.contains(requiredIds) ? 1 : 0)) {
                        item.interact(LootHerbsTask.strings[LootHerbsTask.constants[1]]);
                    }
                    return LootHerbsTask.constants[1] != 0;
                }
            }
            if ("   ".length() <= -" ".length()) {
                return ((17 + 26 - -129 + 18 ^ 134 + 139 - 216 + 89)
                        & (54 + 57 - 25 + 67 ^ 39 + 79 - -1 + 62 ^ -" ".length()) & 1) != 0;
            }
        }
        return LootHerbsTask.constants[1] != 0;
    }
    
    private static void initStrings() {
        (strings = new String[LootHerbsTask.constants[3]])[LootHerbsTask.constants[0]] = decrypt("", "");
        LootHerbsTask.strings[LootHerbsTask.constants[1]] = xorDecode("", "");
    }
    
    // Decodes a Base64 string whose characters are XORed with the repeating key
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = LootHerbsTask.constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = LootHerbsTask.constants[0];
        while (isLess(i, length)) {
            final char c = chars[i];
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex += LootHerbsTask.constants[1];
            ++i;
            if (" ".length() < " ".length()) {
                return null;
            }
        }
        return String.valueOf(decoded);
    }
}
