package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Opening pack", priority = 10, blocking = true)
public class PackOpenTask extends Task
{
	public boolean run()
	{
		if (isZero(Inventory.contains(
			item -> item.getName().contains(str[two])) ? one : zero))
		{
			return zero != 0;
		}

		List<Item> items = Inventory.getAll(
			item -> item.getName().contains(str[one]));
		for (int i = zero; i < Math.min(eight, items.size()); i++)
		{
			items.get(i).interact(str[zero]);
		}

		return one != 0;
	}

	private static String decryptBlowfish(String encrypted, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(
				MessageDigest
					.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)),
				"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(two, secretKeySpec);
			return new String(
				cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		for (int k = zero, i = zero; i < encoded.length(); i++, k++)
		{
			builder.append((char) (encoded.toCharArray()[i] ^ keyChars[k % keyChars.length]));
		}

		return String.valueOf(builder);
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static int zero = 0;

	private static int one = 1;

	private static int two = 2;

	private static int three = 3;

	private static int eight = 8;

	private static String[] str;

	static
	{
		initStrings();
	}

	private static void initStrings()
	{
		str = new String[three];

		str[zero] = decodeXor("", "");
		str[one] = decodeXor("", "");
		str[two] = decryptBlowfish("", "");
	}
}
