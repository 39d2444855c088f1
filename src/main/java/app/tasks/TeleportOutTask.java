package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberus;
import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Teleporting out", priority = 2147483646, blocking = true)
public class TeleportOutTask extends Task
{
	private final SquireCerberusConfig config;
	private final PrayerFlicker state;
	private final SquireCerberus cerberus;

	@Inject
	private TeleportOutTask(final SquireCerberusConfig config, final PrayerFlicker state, final SquireCerberus cerberus)
	{
		this.config = config;
		this.state = state;
		this.cerberus = cerberus;
	}

	@Override
	public boolean run()
	{
		if (this.state.getTarget() == null || this.state.getTarget().getNpc() == null)
		{
			this.state.reset();
			return false;
		} else
		{
			if (Combat.getCurrentHealth() <= this.config.forceTeleportAtHp() && !Inventory.contains(item ->
			{
				final String action = lookupStrings[constants[3]];
				return item.hasAction(itemAction -> action.equals(itemAction));
			}))
				return this.castTeleportSpell();

			if (Prayers.getPoints() == 0 && !Inventory.contains(item -> item.getName().startsWith(lookupStrings[constants[1]]) || item.getName().startsWith(lookupStrings[constants[2]])))
				return this.castTeleportSpell();

			return false;
		}
	}

	private boolean castTeleportSpell()
	{
		final Spell spell = Arrays.stream(SpellBook.Standard.values())
				.filter(standard -> standard.canCast() && standard.toString().toLowerCase().contains(lookupStrings[constants[0]]))
				.findFirst()
				.orElse(null);

		if (Objects.isNull(spell))
		{
			if (TeleportLoader.canEnterHouse())
			{
				TeleportLoader.enterHouse();
				this.cerberus.setBusy(true);
				return true;
			}

			return false;
		}

		Magic.cast(spell);
		this.cerberus.setBusy(true);
		return true;
	}


	private static String[] lookupStrings;
	private static int[] constants;

	/**
	 * Decrypts a Base64-encoded cipher text, using a digest of the key as the secret key.
	 */
	private static String decryptString(String input, String key)
	{
		try
		{
			final MessageDigest md = MessageDigest.getInstance("");
			final byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(digestOfPassword, "");
			final Cipher cipher = Cipher.getInstance("");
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
		constants = new int[5];
		constants[0] = Integer.valueOf("0", 2);
		constants[1] = Integer.valueOf("1", 2);
		constants[2] = Integer.valueOf("10", 2);
		constants[3] = Integer.valueOf("11", 2);
		constants[4] = Integer.valueOf("100", 2);
		initializeLookupStrings();
	}

	private static void initializeLookupStrings()
	{
		lookupStrings = new String[constants[4]];
		lookupStrings[constants[0]] = decryptString("", "");
		lookupStrings[constants[1]] = decodeXor("", "");
		lookupStrings[constants[2]] = decryptString("", "");
		lookupStrings[constants[3]] = decodeXor("", "");
	}
}
