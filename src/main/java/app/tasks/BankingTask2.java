package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = 0xA, blocking = true)
public class BankingTask2 extends Task
{
	private BankLocation bankLocation;
	private static int[] constants;
	private static String[] strings;

	private static boolean isZero(final int value)
	{
		return value == 0;
	}

	private static boolean isNonNull(final Object value)
	{
		return value != null;
	}

	@Override
	public boolean run()
	{
		// While the inventory still has room, this only caches the nearest bank location. That
		// location is fixed from where the player is gathering and then reused.
		if (isZero(Inventory.isFull() ? 1 : 0))
		{
			if (isNull(this.bankLocation))
			{
				this.bankLocation = BankLocation.getNearest();
			}
			return BankingTask2.constants[0] != 0;
		}
		if (isNonZero(Bank.isOpen() ? 1 : 0))
		{
			// Items named strings[3] stay in the inventory, and everything else is deposited.
			Bank.depositAllExcept(item -> item.getName().equals(BankingTask2.strings[BankingTask2.constants[3]]));
			return BankingTask2.constants[1] != 0;
		}
		final TileObject nearest = TileObjects.getNearest(BankingTask2.strings[BankingTask2.constants[0]]);
		// The object must offer the strings[1] action before it is used with the strings[2]
		// action.
		if (isNonNull(nearest) && isNonZero(nearest.hasAction(BankingTask2.strings[BankingTask2.constants[1]]) ? 1 : 0))
		{
			nearest.interact(BankingTask2.strings[BankingTask2.constants[2]]);
			return BankingTask2.constants[1] != 0;
		}
		if (isNonZero(Bank.open() ? 1 : 0))
		{
			return BankingTask2.constants[1] != 0;
		}
		// The cached location is never cleared here, so later trips walk to the same bank.
		if (isNull(this.bankLocation))
		{
			this.bankLocation = BankLocation.getNearest();
		}
		Movement.walkTo(this.bankLocation.getArea());
		return BankingTask2.constants[1] != 0;
	}

	private static boolean isNull(final Object value)
	{
		return value == null;
	}

	private static void initConstants()
	{
		(BankingTask2.constants = new int[6])[0] = 0;
		BankingTask2.constants[1] = 1;
		// also Cipher.DECRYPT_MODE
		BankingTask2.constants[2] = 2;
		BankingTask2.constants[3] = 3;
		BankingTask2.constants[4] = 4;
		// The DES key length in bytes, used to truncate the MD5 digest.
		BankingTask2.constants[5] = 8;
	}

	static
	{
		initConstants();
		initStrings();
	}

	private static void initStrings()
	{
		(BankingTask2.strings = new String[BankingTask2.constants[4]])[BankingTask2.constants[0]] = decrypt("wPsdLpS1bDo=", "iEBNT");
		BankingTask2.strings[BankingTask2.constants[1]] = decrypt("bAMMKj6+6H4=", "qhphD");
		BankingTask2.strings[BankingTask2.constants[2]] = decryptDes("eSZXmUtfPjo=", "BCbrc");
		BankingTask2.strings[BankingTask2.constants[3]] = decryptDes("uEZK9Ore3bg=", "Beoph");
	}

	// Decodes a Blowfish-encrypted, Base64-encoded string constant
	private static String decrypt(final String data, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(BankingTask2.constants[2], secretKeySpec);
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
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), BankingTask2.constants[5]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(BankingTask2.constants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isNonZero(final int value)
	{
		return value != 0;
	}
}
