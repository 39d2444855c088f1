package app.tasks;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting Valuables")
public class LootValuablesTask extends Task
{
    private static String[] strings;
    private final LooterConfig config;
    private final SquireLooter looter;
    private static int[] constants;
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    @Inject
    public LootValuablesTask(final SquireLooter looter, final LooterConfig config) {
        super();
        this.looter = looter;
        this.config = config;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static void initStrings() {
        (LootValuablesTask.strings = new String[LootValuablesTask.constants[4]])[LootValuablesTask.constants[0]] = decryptDes("", "");
        LootValuablesTask.strings[LootValuablesTask.constants[1]] = xorDecode("", "");
        LootValuablesTask.strings[LootValuablesTask.constants[2]] = xorDecode("", "");
        LootValuablesTask.strings[LootValuablesTask.constants[3]] = xorDecode("", "");
    }
    
    // Decodes a Base64 string whose characters are XORed with the repeating key
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = LootValuablesTask.constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = LootValuablesTask.constants[0];
        while (isLess(i, length)) {
            final char c = chars[i];
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex += LootValuablesTask.constants[1];
            ++i;
            if ("   ".length() <= "  ".length()) {
                return null;
            }
        }
        return String.valueOf(decoded);
    }
    
    private boolean isLootableHere(final TileItem item) {
        final String name = Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
        final int value = Prices.getItemPrice(item.getId()) * item.getQuantity();
        return item.getWorldLocation().equals(this.looter.getLootTile());
    }
    
    static {
        initConstants();
        initStrings();
    }
    
    // Decrypts a Base64 DES ciphertext with a key taken from the first bytes of the key string's digest
    private static String decryptDes(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), LootValuablesTask.constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(LootValuablesTask.constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static void initConstants() {
        (constants = new int[6])[0] = (0x45 ^ 0xb) & ~(0x60 ^ 0x2e);
        LootValuablesTask.constants[1] = " ".length();
        LootValuablesTask.constants[2] = "  ".length();
        LootValuablesTask.constants[3] = "   ".length();
        LootValuablesTask.constants[4] = 0x4b ^ 0x4f;
        LootValuablesTask.constants[5] = 0x6d ^ 0x65;
    }
    
    @Override
    public boolean run() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            return LootValuablesTask.constants[0] != 0;
        }
        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return LootValuablesTask.constants[0] != 0;
        }
        final Iterator<LootTarget> iterator = this.looter.getValuableLoot().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final LootTarget lootTarget = iterator.next();
            final WorldPoint loc = lootTarget.getLocation();
            final int[] ids = new int[LootValuablesTask.constants[1]];
            ids[LootValuablesTask.constants[0]] = lootTarget.getItemId();
            final TileItem item;
            if (isNotNull(item = TileItems.getFirstAt(loc, ids))) {
                if (isGreater(item.distanceTo(Players.getLocal().getWorldLocation()), this.config.lootRange())) {
                    if ((" ".length() & ~" ".length()) > 0) {
                        return ((8 ^ 5) & ~(0x56 ^ 0x5b)) != 0;
                    }
                    continue;
                }
                if (isZero(Inventory.isFull() ? 1 : 0)) {
                    item.interact(LootValuablesTask.strings[LootValuablesTask.constants[0]]);
                    return LootValuablesTask.constants[1] != 0;
                }
                if (isNonZero(Inventory.isFull() ? 1 : 0)) {
                    if (isNonZero(item.isStackable() ? 1 : 0)) {
                        final int[] stackIds = new int[LootValuablesTask.constants[1]];
                        stackIds[LootValuablesTask.constants[0]] = item.getId();
                        if (isNonZero(Inventory.contains(stackIds) ? 1 : 0)) {
                            item.interact(LootValuablesTask.strings[LootValuablesTask.constants[1]]);
                            return LootValuablesTask.constants[1] != 0;
                        }
                    }
                    final Item highestPrice = Inventory.getFirst(inventoryItem -> {
                        final String[] actions = new String[LootValuablesTask.constants[1]];
                        actions[LootValuablesTask.constants[0]] = LootValuablesTask.strings[LootValuablesTask.constants[3]];
                        return inventoryItem.hasAction(actions);
                    });
                    if (isNull(highestPrice)) {
                        return LootValuablesTask.constants[0] != 0;
                    }
                    highestPrice.interact(LootValuablesTask.strings[LootValuablesTask.constants[2]]);
                    return LootValuablesTask.constants[1] != 0;
                }
            }
            if ("  ".length() == 0) {
                return ((0x3a ^ 0x77) & ~(0xfe ^ 0xb3)) != 0;
            }
        }
        return LootValuablesTask.constants[1] != 0;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
}
