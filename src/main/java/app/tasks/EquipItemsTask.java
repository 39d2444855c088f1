/*
 * Equips the items that the quest helper flags. run collects the inventory items whose ids are in
 * the helper's flagged list and interacts with each one using three decrypted action strings. It
 * returns false when nothing is flagged or no flagged item is carried, and true once the
 * interactions are issued. The static initializer builds the constant table before decrypting
 * strings, since both steps read it.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping Items", priority = 20, blocking = true)
public class EquipItemsTask extends Task
{
	private static String[] strings;
	/**
	 * The entries compute to 0, 1, 3, 2 and 8. For example, (0x37 ^ 0x2d) is 0x1a, and masking it
	 * with ~0x1a gives 0. They serve as indices, the string array size 3, Cipher.DECRYPT_MODE (2)
	 * and the DES key length.
	 */
	private static int[] constants;
	private final SquireQuestHelper questHelper;

	@Inject
	public EquipItemsTask(SquireQuestHelper questHelper)
	{
		this.questHelper = questHelper;
	}

	@Override
	public boolean run()
	{
		List<Integer> flaggedIds = questHelper.getFlaggedIds();
		if (isNonZero(flaggedIds.isEmpty() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		// An inventory item is kept if its id appears anywhere in the flagged list, so duplicate
		// ids in that list have no extra effect.
		List<Item> inventoryItems = Inventory.getAll(item -> flaggedIds.contains(item.getId()));
		if (isNonZero(inventoryItems.isEmpty() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		// strings[2] holds the Blowfish result, because constants[3] is 2.
		inventoryItems.forEach(item -> item.interact(strings[constants[0]], strings[constants[1]], strings[constants[3]]));

		return constants[1] != 0;
	}

	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}

	private static String decryptDes(String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static String decryptBlowfish(String encoded, final String key) {
		try {
			// Unlike decryptDes, this uses the full digest as the key, since Blowfish accepts
			// variable key lengths. Failures print the stack trace and return null.
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static void initStrings()
	{
		strings = new String[constants[2]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[1]] = decryptDes("", "");
		strings[constants[3]] = decryptBlowfish("", "lAeti");
	}

	private static void initConstants()
	{
		constants = new int[5];
		constants[0] = (0x37 ^ 0x2d) & ~(0xbd ^ 0xa7);
		constants[1] = 0x2a ^ 0x34 ^ (0x45 ^ 0x5a);
		constants[2] = 0x2a ^ 0x3b ^ (0x78 ^ 0x6a);
		constants[3] = 0x21 ^ 0x38 ^ (0x53 ^ 0x48);
		constants[4] = 0x1a ^ 0x1d ^ (0x18 ^ 0x17);
	}

	static
	{
		initConstants();
		initStrings();
	}
}
