package gg.normetro.basics.cure;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@SquireUtil
@PluginDescriptor(
		name = "Squire Cure",
		description = "Cures Poison",
		enabledByDefault = false
)
public class SquireCurer extends SquirePlugin {

	private static String[] encodedStrings;
	private static int[] c;

	protected Class<?>[] tasks() {
		return new Class[0];
	}

	protected void onStart() {

	}

	protected void onStop() {

	}

	@Subscribe
	public void onGameTick(GameTick e) {
		if (isZero(Combat.isPoisoned()?1:0)) {
			return;
		}

		Item cure = Inventory.getFirst(item -> (isZero(item.getName().contains(encodedStrings[c[1]])?1:0) && !(isNonZero(item.getName().contains(encodedStrings[c[2]])?1:0)) ? c[0] : c[1] & 0x1) == 1);
		if (isNull(cure)) {
			return;
		}

		cure.interact(encodedStrings[c[0]]);
	}

	static {
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		encodedStrings = new String[c[3]];

		encodedStrings[c[0]] = decodeXor("", "");
		encodedStrings[c[1]] = decryptDes("", "");
		encodedStrings[c[2]] = decryptDes("", "");
	}

	private static void initConstants() {
		c = new int[4 + 1];
		c[0] = (((0x2 >> 0x1) | (0x6 >> 0x1))) & ((~(0x1 | (0xc >> 0x2))));
		c[1] = 1;
		c[2] = ((0x4 ^ 0x5) <<(0x20 ^ 0x22 ^ 0x23));
		c[3] = 3;
		c[4] = 8;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static String decodeXor(String obfuscatedString, String key) {
		String base64Decoded = new String(Base64.getDecoder().decode(obfuscatedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		var chars = key.toCharArray();
		var keyIndex = c[0];
		var decodedChars = base64Decoded.toCharArray();
		var length = decodedChars.length;
		var position = c[0];
		while (isLess(position, length)) {
			var token = decodedChars[position];
			decoded.append((char) (token ^ chars[keyIndex % chars.length]));
			keyIndex++;
			position++;
		}
		return String.valueOf(decoded);
	}

	private static String decryptDes(String text, String key) {
		try {
			SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), c[4]), "DES");
			Cipher des = Cipher.getInstance("DES");
			des.init(c[2], spec);
			return new String(des.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
