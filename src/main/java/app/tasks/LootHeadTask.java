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

@TaskDesc(name = "Looting Head")
public class LootHeadTask extends Task
{
    private static String[] strings;
    private final LooterConfig config;
    private final SquireLooter looter;
    private static int[] constants;
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    static {
        initConstants();
        initStrings();
    }
    
    @Inject
    public LootHeadTask(final LooterConfig config, final SquireLooter looter) {
        super();
        this.config = config;
        this.looter = looter;
    }
    
    @Override
    public boolean run() {
        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return LootHeadTask.constants[0] != 0;
        }
        final Iterator<LootTarget> iterator = this.looter.getHeadLoot().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final LootTarget lootTarget = iterator.next();
            final WorldPoint loc = lootTarget.getLocation();
            final int[] ids = new int[LootHeadTask.constants[1]];
            ids[LootHeadTask.constants[0]] = lootTarget.getItemId();
            final TileItem item;
            if (isNotNull(item = TileItems.getFirstAt(loc, ids))) {
                if (isGreater(item.distanceTo(Players.getLocal().getWorldLocation()), this.config.lootRange())) {
                    if ((0x58 ^ 0x37 ^ (0x25 ^ 0x4e)) < "   ".length()) {
                        return ((84 + 0 - 29 + 112 ^ 124 + 74 - 110 + 73) & (0x6e ^ 1 ^ (0x5e ^ 0x37) ^ -" ".length())
                                & 1) != 0;
                    }
                    continue;
                }
                if (isZero(Inventory.isFull() ? 1 : 0)) {
                    item.interact(LootHeadTask.strings[LootHeadTask.constants[0]]);
                }
                if (isNonZero(Inventory.isFull() ? 1 : 0)) {
                    return LootHeadTask.constants[0] != 0;
                }
            }
            if (((0x5c ^ 0x7a) & ~(0x6a ^ 0x4c)) > (0x34 ^ 0x30)) {
                return (" ".length() & ~" ".length() & 1) != 0;
            }
        }
        return LootHeadTask.constants[1] != 0;
    }
    
    private static void initConstants() {
        (constants = new int[3])[0] = (0x42 ^ 0x48) & ~(0x2C ^ 0x12);
        LootHeadTask.constants[1] = " ".length();
        LootHeadTask.constants[2] = "  ".length();
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static void initStrings() {
        (LootHeadTask.strings = new String[LootHeadTask.constants[1]])[LootHeadTask.constants[0]] = decryptBlowfish("", "");
    }
    
    // Decrypts a Base64 Blowfish ciphertext with a key taken from the digest of the key string
    private static String decryptBlowfish(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(LootHeadTask.constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
