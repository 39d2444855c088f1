package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberus;
import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Banking", priority = 1337, blocking = true)
public class BankingTask3 extends BankingTaskBase
{
	@Inject
	public BankingTask3(SquireCerberus squireCerberus, SquireCerberusConfig squireCerberusConfig, PrayerFlicker prayerFlicker)
	{
		super(squireCerberus, squireCerberusConfig, prayerFlicker);
	}

	@Override
	public boolean runBankingStep()
	{
		final BankLoadout bankLoadout = this.config.bankLoadout().selected(BankLoadout.class);
		if (!bankLoadout.needsToBank())
		{
			Log.info(lookupStrings[constants[0]]);
			this.cerberus.setBusy(false);
			return false;
		}

		if (Bank.isPinWindowOpen())
		{
			Log.info(lookupStrings[constants[1]]);
			return false;
		}

		if (!Bank.isOpen())
		{
			Bank.open();
			return true;
		}

		if (!BankLoadouts.withdrawWithRetries(bankLoadout, 0x5))
		{
			Log.info(lookupStrings[constants[3]]);
			return false;
		}

		return false;
	}


	private static String[] lookupStrings;
	private static int[] constants;

	/**
	 * Decrypts a Base64-encoded DES cipher text, using the first bytes of a digest of the key as the secret key.
	 */
	private static String decryptString(String input, String key)
	{
		try
		{
			final MessageDigest md = MessageDigest.getInstance("");
			byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
			digestOfPassword = Arrays.copyOf(digestOfPassword, constants[5]);
			final SecretKeySpec keySpec = new SecretKeySpec(digestOfPassword, "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			final byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
			return new String(plainText, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decodes a Base64 string and XORs it with the repeating key.
	 */
	private static String decodeXor(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();

		int keyIndex = constants[0];
		for (char c : input.toCharArray())
			output.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));

		return String.valueOf(output);
	}

	static
	{
		constants = new int[6];
		constants[0] = Integer.valueOf("00", 2);
		constants[1] = Integer.valueOf("01", 2);
		constants[2] = Integer.valueOf("101", 2);
		constants[3] = Integer.valueOf("10", 2);
		constants[4] = Integer.valueOf("11", 2);
		constants[5] = Integer.valueOf("1000", 2);
		initializeLookupStrings();
	}

	private static void initializeLookupStrings()
	{
		lookupStrings = new String[constants[4]];
		lookupStrings[constants[0]] = decryptString("", "");
		lookupStrings[constants[1]] = decodeXor("", "");
		lookupStrings[constants[3]] = decodeXor("", "");
	}
}
