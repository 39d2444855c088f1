package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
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

@TaskDesc(name = "Using item on item", priority = 10, blocking = true)
public class UseItemOnItemTask extends Task {

	private static int[] intConstants;
	private static String[] stringConstants;
	static {
		intConstants = new int[3];
		intConstants[0] = 0;
		intConstants[1] = "  ".length();
		intConstants[2] = " ".length();

		stringConstants = new String[intConstants[1]];
		stringConstants[intConstants[0]] = decryptAes("", "");
		stringConstants[intConstants[2]] = decodeXor("", "");
	}

	private final SquireQuestHelper questHelper;

	@Inject
	public UseItemOnItemTask(SquireQuestHelper questHelper) {
		this.questHelper = questHelper;
	}

	// Decrypts Base64 text with a key derived from the digest of the given key
	private static String decryptAes(String encryptedText, String key) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[1], skeySpec);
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

		if (isZero(questHelper.getTargetName().equals(stringConstants[intConstants[0]])?intConstants[2]:intConstants[0])) return false;

		List rawList = questHelper.getRawList();
		if(notEquals(rawList.size(), intConstants[1])) return false;

		if (isNonZero(rawList.stream().anyMatch(entry -> isZero(entry.getClass().getSimpleName().equals(stringConstants[intConstants[2]])?intConstants[2]:intConstants[0]))?intConstants[2]:intConstants[0])) return false;

		int itemId1 = questHelper.getIdAt(intConstants[0]);
		int itemId2 = questHelper.getIdAt(intConstants[2]);

		Item item1 = Inventory.getFirst(itemId1);
		Item item2 = Inventory.getFirst(itemId2);

		if (isNotNull(item1) && !isNull(item2)) {
			item1.useOn(item2);
			return true;
		}

		return false;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean notEquals(int left, int right) {
		return left != right;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

}
