package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.rangingguild.SquireRangingGuild;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Shooting Target")
public class ShootingTargetTask extends Task {
	private final SquireRangingGuild rangingGuild;

	private static String[] stringConstants;
	private static int[] intConstants;
	static{
		intConstants = new int[5];
		intConstants[0] = 0;
		intConstants[1] = " ".length();
		intConstants[2] = -(~0x398 & 0xB99) & (~0x6088 & 0x6BFA);
		intConstants[3] = -(~0x84C & 0x1A4D) & (~0x30 & 0x3FBF);
		intConstants[4] = 2 ^ 0;

		stringConstants = new String[intConstants[4]];
		stringConstants[intConstants[0]] = decodeXor("", "");
		stringConstants[intConstants[1]] = decryptAes("", "");
	}

	@Inject
	public ShootingTargetTask(SquireRangingGuild rangingGuild) {
		this.rangingGuild = rangingGuild;
	}

	// Decrypts Base64 text with a key derived from the digest of the given key
	private static String decryptAes(String encryptedText, String key) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[4], skeySpec);
			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Decodes Base64 text XORed with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		for (char c : encoded.toCharArray()) {
			char decoded = (char) (c ^ keyChars[keyIndex % keyChars.length]);
			output.append(decoded);
			keyIndex++;
		}
		return String.valueOf(output);
	}

	@Override
	public boolean run() {
		if (isNonZero(rangingGuild.isEnabled()?intConstants[1]:intConstants[0])) return false;

		if (isNonZero(Inventory.contains(intConstants[2])?intConstants[1]:intConstants[0])
				&& isZero(Equipment.contains(intConstants[2])?intConstants[1]:intConstants[0])) Inventory.getFirst(intConstants[2]).interact(stringConstants[intConstants[0]]);

		TileObject target = TileObjects.getNearest(intConstants[3]);
		if (isNotNull(target)) target.interact(stringConstants[intConstants[1]]);

		return true;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

}
