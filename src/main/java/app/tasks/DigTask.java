/*
 * Digs at the quest helper's target point when its target name matches a decrypted string. Each
 * call to run either walks toward the point or, once the player stands on it, uses the digging
 * tool from the inventory. Static setup fills the int table before the DES-decrypted string table,
 * because decryption reads that table.
 */
package app.tasks;

import gg.normetro.basics.questing.SquireQuestHelper;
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
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Performing dig task")
public class DigTask extends Task
{
	/**
	 * Index and value table holding 0, 1, the tool item id, 2 (the string array size and
	 * Cipher.DECRYPT_MODE) and 8 (the DES key length in bytes).
	 */
	private static int[] constants;
	private static String[] strings;

	@Inject
	private SquireQuestHelper questHelper;

	@Override
	public boolean run()
	{
		// The ternary maps a match to 1, so isZero is true only when the target name differs from
		// strings[0]. The expression constants[0] != constants[0] is always false.
		if (isZero(questHelper.getTargetName().equals(strings[constants[0]]) ? constants[1] : constants[0]))
		{
			return constants[0] != constants[0];
		}
		WorldPoint targetPoint = questHelper.getTargetPoint();
		if (isNull(targetPoint))
		{
			return constants[0] != constants[0];
		}
		// Only an exact tile match proceeds to digging; any other tile starts a walk and returns
		// true.
		if (isZero(Players.getLocal().getWorldLocation().equals(targetPoint) ? constants[1] : constants[0]))
		{
			Movement.walkTo(targetPoint);
			return constants[1] != 0;
		}
		int[] ids = new int[constants[1]];
		ids[constants[0]] = constants[2];
		Item trowel = Inventory.getFirst(ids);
		if (isNull(trowel))
		{
			return constants[0] != 0;
		}
		trowel.interact(strings[constants[1]]);
		return constants[1] != 0;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			// The digest is cut or padded to 8 bytes because a DES key is 8 bytes. Any exception
			// yields null, which leaves that string slot null.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
				constants[4]), "DES");
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(constants[3], keySpec);
			return new String(desCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static void initStrings()
	{
		strings = new String[constants[3]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[1]] = decryptDes("", "");
	}

	private static void initConstants()
	{
		constants = new int[5];
		constants[0] = 0x2c ^ 0x2c;
		constants[1] = 0x1 ^ 0;
		// item id of the digging tool
		constants[2] = 0x5e9f ^ 0x5d27;
		constants[3] = 0x66 ^ 0x64;
		constants[4] = 0x1b ^ 0x13;
	}

	static
	{
		// Order matters, because initStrings sizes its array and decrypts using constants.
		initConstants();
		initStrings();
	}
}
