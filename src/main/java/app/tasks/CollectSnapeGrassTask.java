package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.secondaries.SecondariesConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

/**
 * Acts only while the configured secondary is SNAPE_GRASS and the inventory has room. It walks
 * near destination, then picks up matching ground items that lie inside grassSearchArea.
 */
@TaskDesc(name = "Collecting Snape Grass")
public class CollectSnapeGrassTask extends Task
{
	private static final int grassItemId = 10042;
	private static final int grassObjectId = 7224;
	private static final WorldArea bankArea;
	private static final WorldArea grassSearchArea;
	private static final WorldPoint destination;
	private static final WorldPoint spawnPoint;
	/**
	 * Filled by initConstants. Index 0 is 0 (false), 1 is the walk threshold of 10 tiles, 2 is 1
	 * (true), and 14 is 2 (cipher mode and the size of the strings array).
	 */
	private static int[] constants;
	@Inject
	private SecondariesConfig secondariesConfig;
	private static String[] strings;

	private static boolean isFalse(final int value)
	{
		return value == 0;
	}

	private static boolean isNotEqual(final Object first, final Object second)
	{
		return first != second;
	}

	private static boolean isTrue(final int value)
	{
		return value != 0;
	}

	private static boolean isGreaterThan(final int left, final int right)
	{
		return left > right;
	}

	protected boolean inMapRegion(final int regionId)
	{
		final int[] mapRegions = Static.getClient().getMapRegions();
		// Checks every loaded region id. It returns true on the first match and false when there
		// is none, including an empty array.
		for (int length = mapRegions.length, i = CollectSnapeGrassTask.constants[0]; isLessThan(i, length); ++i)
		{
			if (isEqualTo(mapRegions[i], regionId))
			{
				return CollectSnapeGrassTask.constants[2] != 0;
			}
		}
		return CollectSnapeGrassTask.constants[0] != 0;
	}

	private static boolean isNull(final Object value)
	{
		return value == null;
	}

	@Override
	public boolean run()
	{
		if (isNotEqual(this.secondariesConfig.secondary(), Secondary.SNAPE_GRASS))
		{
			return CollectSnapeGrassTask.constants[0] != 0;
		}
		if (isTrue(Inventory.isFull() ? 1 : 0))
		{
			return CollectSnapeGrassTask.constants[0] != 0;
		}
		// A distance of exactly 10 does not trigger a walk. Only more than 10 tiles sends the
		// player toward destination, and then no item search happens this call.
		if (isGreaterThan(CollectSnapeGrassTask.destination.distanceTo(Players.getLocal()), CollectSnapeGrassTask.constants[1]))
		{
			Movement.walkTo(CollectSnapeGrassTask.destination);
			return CollectSnapeGrassTask.constants[2] != 0;
		}
		// If decryption of strings[1] failed, it is null, equals(null) is false, and no item ever
		// matches.
		final TileItem tileItem = TileItems.getNearest(item -> item.getName().equals(CollectSnapeGrassTask.strings[CollectSnapeGrassTask.constants[2]])
				&& CollectSnapeGrassTask.grassSearchArea.contains(item.getWorldLocation()));
		if (isNull(tileItem))
		{
			// 1 only when the player is not standing exactly on destination.
			final int awayFromDestination = isFalse(Players.getLocal().getWorldLocation().equals(CollectSnapeGrassTask.destination) ? 1 : 0) ? 1 : 0;
			if (isTrue(awayFromDestination))
			{
				// With no item in range, the player steps onto the exact tile. Once there, the
				// method returns false until an item appears.
				Movement.setDestination(CollectSnapeGrassTask.destination);
				return CollectSnapeGrassTask.constants[2] != 0;
			}
			return CollectSnapeGrassTask.constants[0] != 0;
		}
		else
		{
			tileItem.interact(CollectSnapeGrassTask.strings[CollectSnapeGrassTask.constants[0]]);
			return CollectSnapeGrassTask.constants[2] != 0;
		}
	}

	private static boolean isEqualTo(final int left, final int right)
	{
		return left == right;
	}

	private static void initConstants()
	{
		(CollectSnapeGrassTask.constants = new int[15])[0] = 0;
		CollectSnapeGrassTask.constants[1] = 10;
		CollectSnapeGrassTask.constants[2] = 1;
		CollectSnapeGrassTask.constants[3] = 10042;
		CollectSnapeGrassTask.constants[4] = 7224;
		CollectSnapeGrassTask.constants[5] = 2540;
		CollectSnapeGrassTask.constants[6] = 3750;
		CollectSnapeGrassTask.constants[7] = 16;
		CollectSnapeGrassTask.constants[8] = 1834;
		CollectSnapeGrassTask.constants[9] = 3637;
		CollectSnapeGrassTask.constants[10] = 2549;
		CollectSnapeGrassTask.constants[11] = 3758;
		CollectSnapeGrassTask.constants[12] = 1839;
		CollectSnapeGrassTask.constants[13] = 3640;
		// Cipher.DECRYPT_MODE
		CollectSnapeGrassTask.constants[14] = 2;
	}

	private static boolean isLessThan(final int left, final int right)
	{
		return left < right;
	}

	private static void initStrings()
	{
		(CollectSnapeGrassTask.strings = new String[CollectSnapeGrassTask.constants[14]])[CollectSnapeGrassTask.constants[0]] = decrypt("1yS01KG9bvg=", "uljdx");
		CollectSnapeGrassTask.strings[CollectSnapeGrassTask.constants[2]] = decrypt("i861xCwQa86AMJuDO+u9jA==", "OwrRr");
	}

	// Decodes a Blowfish-encrypted, Base64-encoded string constant
	private static String decrypt(final String data, final String key)
	{
		try
		{
			// The key is the 16-byte MD5 digest of the key text.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(CollectSnapeGrassTask.constants[14], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			// Any failure leaves a null entry in strings rather than stopping class loading.
			ex.printStackTrace();
			return null;
		}
	}

	static
	{
		// The order matters. initStrings reads constants[0], [2] and [14], so initConstants must
		// run first.
		initConstants();
		initStrings();
		bankArea = new WorldArea(CollectSnapeGrassTask.constants[5], CollectSnapeGrassTask.constants[6], CollectSnapeGrassTask.constants[7], CollectSnapeGrassTask.constants[7], CollectSnapeGrassTask.constants[0]);
		// WorldArea(x, y, width, height, plane) gives x 1834 to 1849 and y 3637 to 3652 on plane
		// 0.
		grassSearchArea = new WorldArea(CollectSnapeGrassTask.constants[8], CollectSnapeGrassTask.constants[9], CollectSnapeGrassTask.constants[7], CollectSnapeGrassTask.constants[7], CollectSnapeGrassTask.constants[0]);
		spawnPoint = new WorldPoint(CollectSnapeGrassTask.constants[10], CollectSnapeGrassTask.constants[11], CollectSnapeGrassTask.constants[0]);
		// At (1839, 3640), destination lies inside grassSearchArea.
		destination = new WorldPoint(CollectSnapeGrassTask.constants[12], CollectSnapeGrassTask.constants[13], CollectSnapeGrassTask.constants[0]);
	}
}
