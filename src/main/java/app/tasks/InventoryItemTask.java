/*
 * Uses the quest helper's first item when the helper's target name matches a decoded string. run
 * finds that item in the inventory, logs a message, chooses an action based on what the item
 * offers, and then sleeps. Strings come from three decoders: XOR, DES and a digest-keyed cipher.
 * All three run once in the static initializer after the constant table is built, because every
 * decoder and array index reads that table. run returns true only when an interaction was made.
 */
package app.tasks;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Performing detailed step")
public class InventoryItemTask extends Task
{
	private static String[] decodedStrings;
	/**
	 * Holds 0, -1, 1, 2, 3, 4, 5, 6 and 8. The value 1 also serves as the true-branch value and
	 * the array length, 2 as Cipher.DECRYPT_MODE, 6 as the string table size and 8 as the DES key
	 * length.
	 */
	private static int[] constants;

	private final SquireQuestHelper questHelper;

	@Inject
	public InventoryItemTask(SquireQuestHelper questHelper)
	{
		this.questHelper = questHelper;
	}

	@Override
	public boolean run()
	{
		if (isZero(questHelper.getTargetName().equals(decodedStrings[constants[0]]) ? constants[2] : constants[0]))
		{
			return constants[0] != constants[0];
		}
		else
		{
			int itemId = questHelper.getFirstId();
			// -1 means there is no item to use
			if (isNotEqual(itemId, constants[1]))
			{
				int[] ids = new int[constants[2]];
				ids[constants[0]] = itemId;
				Item item = Inventory.getFirst(ids);
				if (isNotNull(item))
				{
					Log.info(decodedStrings[constants[2]]);
					// Maps hasAction's result to 1 or 0. When the item offers the actions in slots
					// 2 and 3, it is used with the actions in slots 4 and 5; otherwise it is used
					// by action index 0.
					if (isNonZero(item.hasAction(decodedStrings[constants[3]], decodedStrings[constants[4]]) ? constants[2] : constants[0]))
					{
						item.interact(decodedStrings[constants[5]], decodedStrings[constants[6]]);
					}
					else
					{
						item.interact(constants[0]);
					}
					// This point is reached only after an interaction. A missing item or an id of
					// -1 falls through to the false return below.
					sleep(constants[5]);
					return constants[2] != 0;
				}
			}
		}
		return constants[0] != 0;
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isNotEqual(int left, int right)
	{
		return left != right;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static void initStrings()
	{
		// Six slots, indices 0 to 5: three are XOR-decoded, two come from DES and one comes from
		// decryptCipher.
		decodedStrings = new String[constants[7]];
		decodedStrings[constants[0]] = decodeXor("", "");
		decodedStrings[constants[2]] = decodeXor("", "");
		decodedStrings[constants[3]] = decodeXor("", "");
		decodedStrings[constants[4]] = decryptDes("", "");
		decodedStrings[constants[5]] = decryptDes("", "");
		decodedStrings[constants[6]] = decryptCipher("", "");
	}

	// Decodes Base64 text and XORs it with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// keyIndex and i start at 0 and advance together, so the key repeats. With a 3-char key,
		// chars 0 to 4 use key chars 0, 1, 2, 0, 1.
		int keyIndex = constants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = constants[0];
		while (isLessThan(i, length))
		{
			char c = chars[i];
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(builder);
	}

	private static boolean isLessThan(int left, int right)
	{
		return left < right;
	}

	private static String decryptCipher(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
				constants[8]), "DES");
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(constants[3], keySpec);
			return new String(desCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	private static void initConstants()
	{
		constants = new int[9];
		constants[0] = 0x38 ^ 0x38;
		constants[1] = -1;
		constants[2] = 0xda ^ 0xdb;
		constants[3] = 0x9b ^ 0x99;
		constants[4] = 0x7c ^ 0x7f;
		constants[5] = 0x9b ^ 0x9f;
		constants[6] = 0xbf ^ 0xba;
		constants[7] = 0x4e ^ 0x48;
		constants[8] = 0xe8 ^ 0xe0;
	}

	static
	{
		initConstants();
		initStrings();
	}
}
