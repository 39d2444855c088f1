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
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@PluginDescriptor(
	name = "Squire Shayzien Soldier Healer",
	description = "Heals Shayzien Soldiers for favor",
	enabledByDefault = false
)
@SquireUtil
public class SoldierHealer extends SquirePlugin
{
	private static final int poseAnimation;
    private static int[] intTable;

    static
    {
        initIntTable();
        initStringTable();
        poseAnimation = intTable[5];
    }

    // Decrypts a Base64 DES ciphertext, keyed by a digest of the key cut to the table's length
    private static String decryptDesTruncatedKey(String encrypted, String key)
        {
            try
            {
                SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[7]),
                    "DES");
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(intTable[2], keySpec);
                return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }
    private static String[] stringTable;
    protected void onStart()
    {
    }

    private static void initStringTable()
    {
        stringTable = new String[intTable[6]];
        stringTable[intTable[1]] = decodeXor("", "");
        stringTable[intTable[0]] = decryptDesTruncatedKey("", "");
        stringTable[intTable[2]] = decryptDes("", "");
        stringTable[intTable[3]] = decryptDesTruncatedKey("", "");
        stringTable[intTable[4]] = decryptDesTruncatedKey("", "");
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isEqual(int left, int right)
    {
        return left == right;
    }
    protected void onStop()
    {
    }

    private static String decryptDes(String encrypted, String key)
        {
            try
            {
                SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),"");
                Cipher cipher = Cipher.getInstance("");
                cipher.init(intTable[2], keySpec);
                return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    // Decodes Base64 text whose characters are XORed with the repeating key
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] chars = key.toCharArray();
        int i = intTable[1];
        for (char c : encoded.toCharArray())
        {
            sb.append((char) (c ^ chars[i % chars.length]));
            "".length();
            ++i;
            "".length();
            if (0 <= -(23 ^ 19))
            {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isNonZero(int n)
    {
        return n != 0;
    }
    private static void initIntTable()
    {
        intTable = new int[8];
        intTable[0] = " ".length();
        intTable[1] = (0x82 ^ 0x8A ^ (0x81 ^ 0xAF)) & (70 + 2 - 31 + 144 ^ 152 + 21 - 94 + 80 ^ -" ".length());
        intTable[2] = "  ".length();
        intTable[3] = "   ".length();
        intTable[4] = 0x3D ^ 0x39;
        intTable[5] = -(0x2777 & ~0x2031) & (0x3FCF & ~0x2000);
        intTable[6] = 0x9C ^ 0x99;
        intTable[7] = 0x6F ^ 0x7B ^ (0xB2 ^ 0xAE);
    }
    @Subscribe
	public void onGameTick(final GameTick event)
	{
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return;
        }
		Item favor = Inventory.getFirst(stringTable[intTable[1]]);
        if (isNull(favor))
		{
            System.out.println(stringTable[intTable[0]]);
            TileObject lootSacks = TileObjects.getNearest(stringTable[intTable[2]]);
            if (isNotNull(lootSacks)) {
                lootSacks.interact(stringTable[intTable[3]]);
            }
            return;
		}

        NPC soldier = NPCs.getNearest(soldierNpc ->
        {
            return isNonZero(soldierNpc.getName().contains(stringTable[intTable[4]]) ? 1 : 0) && isEqual(soldierNpc.getPoseAnimation(), poseAnimation);
        });

        if (isNull(soldier))
		{
			return;
		}

		favor.useOn(soldier);
	}

	@Override
	protected Class<?>[] tasks()
	{
		return new Class[intTable[1]];
	}
}
