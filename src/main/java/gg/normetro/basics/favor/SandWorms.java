package gg.normetro.basics.favor;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;

/**
 * Collects sandworms.
 */
@SquireUtil
@PluginDescriptor(name = "Squire Sandworm Digger", description = "Collects sandworms", enabledByDefault = false)
public class SandWorms extends SquirePlugin
{
    protected void onStart()
    {
    }

    protected void onStop()
    {
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class[intConstants[1]];
    }

    @Subscribe
    public void onGameTick(final GameTick tick)
    {
        final Item sack = Inventory.getFirst(intConstants[2]);
        final Item pot = Inventory.getFirst(intConstants[3]);
        final Item worms = Inventory.getFirst(intConstants[4]);
        final TileObject wormHole = TileObjects.getNearest(labels[intConstants[1]]);
        if (isNotNull(pot)) {
            pot.interact(labels[intConstants[0]]);
        }
        if (isNonZero(Shop.isOpen() ? intConstants[0] : intConstants[1])) {
            Shop.buyFifty(intConstants[2]);
        }
        final NPC docks = NPCs.getNearest(labels[intConstants[5]]);
        if (isNull(sack)) {
            if (isNotNull(worms)) {
                if (isNotNull(docks)) {
                    docks.interact(labels[intConstants[6]]);
                }
                if (isNull(docks)) {
                    Movement.walkTo(new WorldPoint(intConstants[7], intConstants[8], intConstants[1]));
                    Time.sleep(2L);
                }
            }
            if (isNull(pot) && isNull(worms) && isZero(Shop.isOpen() ? intConstants[0] : intConstants[1])
                    && isNotNull(docks)) {
                docks.interact(labels[intConstants[9]]);
            }
        }
        if (isNotNull(sack) && isNotNull(wormHole) && isZero(Players.getLocal().isMoving() ? intConstants[0] : intConstants[1])) {
            wormHole.interact(labels[intConstants[10]]);
            Time.sleep(intConstants[0]);
        }
    }

    private static boolean isNonZero(final int value)
    {
        return value != 0;
    }

    private static boolean isZero(final int value)
    {
        return value == 0;
    }

    private static boolean isNotNull(final Object value)
    {
        return value != null;
    }

    private static boolean isNull(final Object value)
    {
        return value == null;
    }

    /**
     * Decrypts the names and actions used by the plugin.
     */
    private static void initLabels()
    {
        labels = new String[intConstants[11]];
        labels[intConstants[1]] = decryptDes("", "");
        labels[intConstants[0]] = decryptCipher("", "");
        labels[intConstants[5]] = decryptDes("", "");
        labels[intConstants[6]] = decryptCipher("", "");
        labels[intConstants[9]] = decryptXor("", "");
        labels[intConstants[10]] = decryptCipher("", "");
    }

    private static int[] intConstants;
    private static String[] labels;
    static {
        initIntConstants();
        initLabels();
    }

    private static void initIntConstants()
    {
        intConstants = new int[13];
        intConstants[0] = (""+"0").length();
        intConstants[1] = 0;
        intConstants[2] = 1925;
        intConstants[3] = 1783;
        intConstants[4] = 13430;
        intConstants[5] = 2;
        intConstants[6] = 3;
        intConstants[7] = 1839;
        intConstants[8] = 3785;
        intConstants[9] = 4;
        intConstants[10] = 5;
        intConstants[11] = 6;
        intConstants[12] = 8;
    }

    /**
     * Decrypts a Base64 text with a key derived from the hashed secret.
     */
    private static String decryptCipher(String cipherText, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").
                    digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[5], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts a Base64 DES text with the first eight bytes of the hashed secret as key.
     */
    private static String decryptDes(String cipherText, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").
                    digest(secretKey.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes8 = Arrays.copyOf(keyBytes, intConstants[12]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes8, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes a Base64 text and XORs it with the repeating secret.
     */
    private static String decryptXor(String cipherText, String secretKey) {
        cipherText = new String(Base64.getDecoder().
                decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = secretKey.toCharArray();
        int keyIndex = intConstants[1];
        for (char c : cipherText.toCharArray()) {
            char decryptedChar = (char) (c ^ key[keyIndex % key.length]);
            result.append(decryptedChar);
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
