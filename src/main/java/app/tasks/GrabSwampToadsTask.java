package app.tasks;

import gg.normetro.basics.secondaries.SecondariesConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * Acts only while the configured secondary is SWAMP_TOAD and the inventory has room. It walks into
 * area, then picks up the nearest ground item with id constants[2].
 */
@TaskDesc(name = "Grabbing swamp toads")
public class GrabSwampToadsTask extends Task
{
	private static int[] constants;
	@Inject
	private SecondariesConfig secondariesConfig;
	private static final WorldArea area;
	private static String[] strings;

	private static boolean isNotEqual(final Object first, final Object second)
	{
		return first != second;
	}

	private static boolean isNull(final Object value)
	{
		return value == null;
	}

	private static boolean isTrue(final int value)
	{
		return value != 0;
	}

	private static boolean isFalse(final int value)
	{
		return value == 0;
	}

	private static boolean isNotPositive(final int value)
	{
		return value <= 0;
	}

	@Override
	public boolean run()
	{
		if (isNotEqual(this.secondariesConfig.secondary(), Secondary.SWAMP_TOAD))
		{
			return GrabSwampToadsTask.constants[0] != 0;
		}
		if (isTrue(Inventory.isFull() ? 1 : 0))
		{
			return GrabSwampToadsTask.constants[0] != 0;
		}
		// This returns true even when shouldWalk is false, so the walk is retried on a later call.
		if (isFalse(GrabSwampToadsTask.area.contains(Players.getLocal()) ? 1 : 0))
		{
			if (isTrue(Movement.shouldWalk() ? 1 : 0))
			{
				Movement.walkTo(GrabSwampToadsTask.area.getCenter());
			}
			return GrabSwampToadsTask.constants[1] != 0;
		}
		if (isTrue(Movement.isWalking() ? 1 : 0))
		{
			// While walking, interact with at most eight toads from the inventory, then go on to pick up the next one
			int remaining = GrabSwampToadsTask.constants[3];
			for (final Item item : Inventory.getAll(GrabSwampToadsTask.constants[2]))
			{
				// The post-decrement tests 8, 7, and so on down to 1, then stops at 0, giving at
				// most eight interactions. Fewer items simply end the loop.
				if (isNotPositive(remaining--))
				{
					break;
				}
				item.interact(GrabSwampToadsTask.strings[GrabSwampToadsTask.constants[0]]);
			}
		}
		// The nearest match is not limited to area, so an item outside it can still be chosen.
		final TileItem tileItem = TileItems.getNearest(GrabSwampToadsTask.constants[2]);
		if (isNull(tileItem))
		{
			return GrabSwampToadsTask.constants[0] != 0;
		}
		tileItem.interact(GrabSwampToadsTask.strings[GrabSwampToadsTask.constants[1]]);
		return GrabSwampToadsTask.constants[1] != 0;
	}

	private static void initConstants()
	{
		(GrabSwampToadsTask.constants = new int[9])[0] = 0;
		GrabSwampToadsTask.constants[1] = 1;
		GrabSwampToadsTask.constants[2] = 2150;
		GrabSwampToadsTask.constants[3] = 8;
		GrabSwampToadsTask.constants[4] = 2406;
		GrabSwampToadsTask.constants[5] = 3505;
		GrabSwampToadsTask.constants[6] = 25;
		GrabSwampToadsTask.constants[7] = 15;
		// Cipher.DECRYPT_MODE
		GrabSwampToadsTask.constants[8] = 2;
	}

	private static void initStrings()
	{
		(GrabSwampToadsTask.strings = new String[GrabSwampToadsTask.constants[8]])[GrabSwampToadsTask.constants[0]] = decrypt("XDzfetAqAmCnWv+ZcvGpAg==", "grlqu");
		GrabSwampToadsTask.strings[GrabSwampToadsTask.constants[1]] = decryptDes("0nwv50FcHmA=", "ELiTw");
	}

	// Decodes a Blowfish-encrypted, Base64-encoded string constant
	private static String decrypt(final String data, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(GrabSwampToadsTask.constants[8], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	// Decodes a DES-encrypted, Base64-encoded string constant
	private static String decryptDes(final String data, final String key)
	{
		try
		{
			// DES takes an 8-byte key, so the 16-byte MD5 digest is cut to its first constants[3]
			// = 8 bytes. constants[3] is also the walking loop limit, so changing it changes both.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), GrabSwampToadsTask.constants[3]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(GrabSwampToadsTask.constants[8], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	static
	{
		initConstants();
		initStrings();
		// WorldArea(x, y, width, height, plane) gives x 2406 to 2430 and y 3505 to 3519 on plane
		// 0.
		area = new WorldArea(GrabSwampToadsTask.constants[4], GrabSwampToadsTask.constants[5], GrabSwampToadsTask.constants[6], GrabSwampToadsTask.constants[7], GrabSwampToadsTask.constants[0]);
	}
}
