/*
 * Decides when the Ectofuntus loop needs a bank trip and does the withdrawal once a bank is open.
 * run() first checks three location-and-inventory conditions. Any of them, while the shared
 * running flag on SquireEcto is false, sets that flag to true, and TraverseToBankTask only acts
 * while it is set. With the bank open, selectBankLoadout picks the prayer, grind or slime loadout
 * from the config by comparing bank stock against 13, and a successful withdrawal clears the flag
 * again. A listener also counts prayer experience events into the shared progress value.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.ectofuntus.SquireEcto;
import gg.normetro.basics.ectofuntus.SquireEctoConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Banking for items", priority = 1, blocking = true, register = true)
public class EctofuntusBankTask extends Task
{
	private static String[] messages;
	private static int[] constants;
	private final SquireEcto ecto;
	private final SquireEctoConfig config;

	static
	{
		// Constants must be filled first, because initMessages sizes its array from constants[13]
		// (9) and indexes every slot through constants.
		initConstants();
		initMessages();
	}

	private static boolean isLessThan(final int left, final int right)
	{
		return left < right;
	}

	@Inject
	public EctofuntusBankTask(final SquireEcto ecto, final SquireEctoConfig config)
	{
		this.ecto = ecto;
		this.config = config;
	}

	public boolean run()
	{
		// constants[0] is 0 and constants[1] is 1, so the returns below yield false and true. Each
		// of these three checks fires only while running is false; once it is set, later calls go
		// straight to the bank steps.
		if (isNonZero(this.hasEctofuntusSupplies() ? 1 : 0) && isZero(this.ecto.getRunning() ? 1 : 0))
		{
			Log.info(messages[constants[0]]);
			this.ecto.setRunning(constants[1] != 0);
			return constants[1] != 0;
		}
		if (isNonZero(this.hasUpstairsSupplies() ? 1 : 0) && isZero(this.ecto.getRunning() ? 1 : 0))
		{
			Log.info(messages[constants[1]]);
			this.ecto.setRunning(constants[1] != 0);
			return constants[1] != 0;
		}
		if (isNonZero(this.hasSlimeCollectionSupplies() ? 1 : 0) && isZero(this.ecto.getRunning() ? 1 : 0))
		{
			Log.info(messages[constants[2]]);
			this.ecto.setRunning(constants[1] != 0);
			return constants[1] != 0;
		}
		// With no open bank there is nothing to withdraw, so this returns false;
		// TraverseToBankTask is the one that calls Bank.open() while running is set.
		if (isZero(Bank.isOpen() ? 1 : 0))
		{
			return constants[0] != 0;
		}
		final BankLoadout loadout = this.selectBankLoadout();
		if (isNull(loadout))
		{
			Log.info(messages[constants[3]]);
			// No loadout matches: a non-empty inventory is deposited and true is returned, so the
			// next call starts empty; an already empty inventory returns false.
			if (isZero(Inventory.isEmpty() ? 1 : 0))
			{
				Log.info(messages[constants[4]]);
				Bank.depositInventory();
				return constants[1] != 0;
			}
			Log.info(messages[constants[5]]);
			return constants[0] != 0;
		}
		else if (isNonZero(loadout.needsToBank() ? 1 : 0) && isNonZero(BankLoadouts.withdrawWithRetries(loadout, constants[5]) ? 1 : 0))
		{
			// A withdrawal that succeeds (with 5 passed as the retry argument) clears running,
			// which stops the traverse task and lets the location checks above fire again.
			this.ecto.setRunning(constants[0] != 0);
			return constants[1] != 0;
		}
		// Reached when the loadout needs nothing or the withdrawal fails; running stays as it was.
		return constants[0] != 0;
	}

	/**
	 * Order gives prayer first claim. For example, a bank with 13 of item constants[8] and 13
	 * ground bones picks the prayer loadout even if grind stock also suffices. The slime loadout
	 * needs item constants[8] below 13. Null comes back only when that item is at 13 or more,
	 * ground bones are under 13 and grind stock fails.
	 */
	private BankLoadout selectBankLoadout()
	{
		if (isNonZero(this.hasBankPrayerSupplies() ? 1 : 0))
		{
			Log.info(messages[constants[9]]);
			return this.config.prayLoadout().selected(BankLoadout.class);
		}
		else if (isNonZero(this.hasBankGrindSupplies() ? 1 : 0))
		{
			Log.info(messages[constants[10]]);
			return this.config.grindLoadout().selected(BankLoadout.class);
		}
		else if (isNonZero(this.hasBankSlimeSupplies() ? 1 : 0))
		{
			Log.info(messages[constants[11]]);
			return this.config.slimeLoadout().selected(BankLoadout.class);
		}
		return null;
	}

	@Subscribe
	public void onExperienceGained(final ExperienceGained event)
	{
		// isSame compares references, which works for the Skill enum constants. Each prayer event
		// adds 1 to progress, whatever amount of experience was gained.
		if (isSame(event.getSkill(), Skill.PRAYER))
		{
			this.ecto.setProgress(this.ecto.getProgress() + constants[1]);
		}
	}

	// True at the Ectofuntus with pots and buckets, unless both ground bones and buckets of slime are carried.
	private boolean hasEctofuntusSupplies()
	{
		return isNonZero(EctoLocation.ECTOFUNTUS.isPlayerInside() ? 1 : 0) && isNonZero(Inventory.contains(new int[] { constants[6] }) ? 1 : 0) && isNonZero(Inventory.contains(new int[] { constants[7] }) ? 1 : 0) && !(isNonZero(Inventory.contains(new int[] { this.config.bonesToUse().groundItemId }) ? 1 : 0) && isNonZero(Inventory.contains(new int[] { constants[8] }) ? 1 : 0));
	}

	private boolean hasUpstairsSupplies()
	{
		// In the upstairs area with neither item constants[6] nor the unground bones (config
		// itemId) left in the inventory.
		return isNonZero(EctoLocation.ECTO_UPSTAIRS.isPlayerInside() ? 1 : 0) && isZero(Inventory.contains(new int[] { constants[6] }) ? 1 : 0) && isZero(Inventory.contains(new int[] { this.config.bonesToUse().itemId }) ? 1 : 0);
	}

	private boolean hasSlimeCollectionSupplies()
	{
		// In the slime collection area with none of item constants[7] left in the inventory.
		return isNonZero(EctoLocation.SLIME_COLLECTION.isPlayerInside() ? 1 : 0) && isZero(Inventory.contains(new int[] { constants[7] }) ? 1 : 0);
	}

	private boolean hasBankPrayerSupplies()
	{
		// Both item constants[8] and the ground bones need at least constants[12] (13) in the
		// bank; 12 of either one fails.
		return isAtLeast(Bank.getCount(constants[1] != 0, new int[] { constants[8] }), constants[12]) && isAtLeast(Bank.getCount(constants[1] != 0, new int[] { this.config.bonesToUse().groundItemId }), constants[12]);
	}

	private boolean hasBankGrindSupplies()
	{
		// Same threshold of 13, applied to item constants[6] and the unground bones.
		return isAtLeast(Bank.getCount(constants[1] != 0, new int[] { constants[6] }), constants[12]) && isAtLeast(Bank.getCount(constants[1] != 0, new int[] { this.config.bonesToUse().itemId }), constants[12]);
	}

	private boolean hasBankSlimeSupplies()
	{
		// True whenever the bank holds fewer than 13 of item constants[8], so a count of 0 also
		// qualifies.
		return isLessThan(Bank.getCount(constants[1] != 0, new int[] { constants[8] }), constants[12]);
	}

	private static boolean isSame(final Object left, final Object right)
	{
		return left == right;
	}

	private static boolean isZero(final int n)
	{
		return n == 0;
	}

	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}

	private static boolean isNull(final Object o)
	{
		return o == null;
	}

	private static boolean isAtLeast(final int left, final int right)
	{
		return left >= right;
	}

	// Indices, item ids and thresholds used throughout the task.
	private static void initConstants()
	{
		(EctofuntusBankTask.constants = new int[14])[0] = 0;
		// Indices 1 to 3 come from string lengths and hold 1, 2 and 3. Index 11 (8) doubles as a
		// message slot and as the DES key length.
		EctofuntusBankTask.constants[1] = " ".length();
		EctofuntusBankTask.constants[2] = "  ".length();
		EctofuntusBankTask.constants[3] = "   ".length();
		EctofuntusBankTask.constants[4] = 4;
		EctofuntusBankTask.constants[5] = 5;
		EctofuntusBankTask.constants[6] = 1931;
		EctofuntusBankTask.constants[7] = 1925;
		EctofuntusBankTask.constants[8] = 4286;
		EctofuntusBankTask.constants[9] = 6;
		EctofuntusBankTask.constants[10] = 7;
		EctofuntusBankTask.constants[11] = 8;
		// 13 is the bank stock threshold; index 13 (9) sizes the messages array.
		EctofuntusBankTask.constants[12] = 13;
		EctofuntusBankTask.constants[13] = 9;
	}

	/**
	 * Slots 0 to 5 serve run and slots 6 to 8 serve selectBankLoadout. A decoder that returns null
	 * leaves a null entry in its slot.
	 */
	private static void initMessages()
	{
		(EctofuntusBankTask.messages = new String[EctofuntusBankTask.constants[13]])[EctofuntusBankTask.constants[0]] = decodeXorString("", "");
		EctofuntusBankTask.messages[EctofuntusBankTask.constants[1]] = decodeXorString("", "");
		EctofuntusBankTask.messages[EctofuntusBankTask.constants[2]] = decryptDesWithDigest("", "");
		EctofuntusBankTask.messages[EctofuntusBankTask.constants[3]] = decryptDesEmptyAlgorithm("", "");
		EctofuntusBankTask.messages[EctofuntusBankTask.constants[4]] = decryptDesWithDigest("", "");
		EctofuntusBankTask.messages[EctofuntusBankTask.constants[5]] = decodeXorString("", "");
		EctofuntusBankTask.messages[EctofuntusBankTask.constants[9]] = decryptDesWithDigest("", "");
		EctofuntusBankTask.messages[EctofuntusBankTask.constants[10]] = decodeXorString("", "");
		EctofuntusBankTask.messages[EctofuntusBankTask.constants[11]] = decryptDesWithDigest("", "");
	}

	// Base64-decodes the text and XORs it with the repeating key.
	private static String decodeXorString(String encoded, final String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = EctofuntusBankTask.constants[0];
		for (final char aChar : encoded.toCharArray())
		{
			// keyIndex modulo the key length cycles the key: with a 3-char key, chars 0, 1 and 2
			// use key chars 0, 1 and 2, then char 3 starts over at key char 0.
			sb.append((char)(aChar ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			// The expression is 0x11 & ~0x3D, which is 0 and never equals 3, so this return is
			// never taken.
			if (((0x22 ^ 0x33) & ~(0x2A ^ 0x17)) == "   ".length())
			{
				return null;
			}
			continue;
		}
		return String.valueOf(sb);
	}

	private static String decryptDesWithDigest(final String cipherText, final String keyString)
	{
		try
		{
			// Arrays.copyOf cuts the digest to 8 bytes (constants[11]), the key size DES takes,
			// and pads with zeros if it is shorter.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), EctofuntusBankTask.constants[11]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// constants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(EctofuntusBankTask.constants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			// Any failure, whether the algorithm lookup, the key, the padding or the Base64 input,
			// is printed and leaves a null message.
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptDesEmptyAlgorithm(final String cipherText, final String keyString)
	{
		try
		{
			// Unlike decryptDesWithDigest, this passes the whole digest as the key without cutting
			// it to 8 bytes.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(EctofuntusBankTask.constants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
}
