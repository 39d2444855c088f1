/*
 * Gives InventoryMenuTask a label from strings[0] and overrides matches with this task's row rule,
 * forwarding each added menu row to the parent's addMenuEntry. A row matches only when its option
 * equals strings[1] and its target contains strings[2]. The static block decodes the strings once,
 * and it finishes before the constructor can read strings[0]. constants must be filled first,
 * because every string index and cipher setting comes from it.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.client.eventbus.Subscribe;

@TaskDesc(
		name = "Bulk search",
		register = true
)
public class BulkSearchTask extends InventoryMenuTask {

	@Inject
	public BulkSearchTask(Client client, ExecutorService executor) {
		super(client, executor, strings[constants[0xBF ^ 0xBF]]);
	}

	@Subscribe
	public void onMenuEntryAdded(MenuEntryAdded event) {
		super.addMenuEntry(event);
	}

	public boolean run() {
		return constants[0x72 ^ 0x72] != 0;
	}

	@Override
	public boolean matches(String option, String target) {
		int result;
		// Trace: if the option is equal and the target contains the text, result is constants[1] =
		// 1 and the method returns true. Every other path stores constants[0] = 0 and returns
		// false.
		if (isNonZero(option.equals(strings[constants[" ".length()]]) ? 1 : 0)) {
			if (isNonZero(target.contains(strings[constants["  ".length()]]) ? 1 : 0)) {
				result = constants[" ".length()];
			} else {
				result = constants[0x95 ^ 0x95];
			}
		} else {
			result = constants[0x71 ^ 0x71];
		}

		// Only the low bit is tested, so 1 gives true and 0 gives false.
		return (result & 1) != 0;
	}

	// Decodes a Base64 string XOR-ed with the key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0xDF ^ 0xDF];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = constants[0x1B ^ 0x1B];
		while (isLess(i, length)) {
			char ch = chars[i];
			// The key wraps through keyIndex % key length, so a 2-char key is used at positions 0,
			// 1, 0, 1 and so on.
			builder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
			if (("  ".length() ^ (0xB2 ^ 0xB6)) == -" ".length()) {
				return null;
			}
		}
		return String.valueOf(builder);
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static void initConstants() {
		// Five slots, at indices 0 to 4, holding 0, 1, 2, 3 and 8.
		constants = new int[0x4F ^ 0x4A];
		constants[0xDF ^ 0xDF] = 0x3A ^ 0x3A;
		constants[0x5 ^ 0x4] = " ".length();
		constants[0x4F ^ 0x4D] = "  ".length();
		constants[0xFF ^ 0xFC] = "   ".length();
		constants[0x6C ^ 0x68] = 0x13 ^ 0x1B;
	}
	
	private static void initStrings() {
		// There are constants[3] = 3 slots, filled at indices 0, 1 and 2.
		strings = new String[constants[0xFF ^ 0xFC]];
		strings[constants[0x29 ^ 0x29]] = desDecode("", "");
		strings[constants[0x6F ^ 0x6E]] = blowfishDecode("", "stZIP");
		strings[constants[0x9F ^ 0x9D]] = xorDecode("", "");
	}

	// Decrypts a Base64 string with a DES key derived from a digest of the given key
	private static String desDecode(String encoded, String key) {
		try {
			// The digest is cut to constants[4] = 8 bytes, the DES key length. The mode passed
			// below is constants[2] = 2, Cipher.DECRYPT_MODE.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[0x6C ^ 0x68]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[0x1D ^ 0x1F], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure prints the stack trace and falls through to return null, which leaves
			// that strings slot null.
			e.printStackTrace();
		}

		return null;
	}

	// Decrypts a Base64 string with a Blowfish key derived from a digest of the given key
	private static String blowfishDecode(String encoded, String key) {
		try {
			// Unlike desDecode, Blowfish takes the whole digest as its key without truncation.
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[0x1D ^ 0x1F], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	static {
		initConstants();
		initStrings();
	}

	private static String[] strings;
	private static int[] constants;
}
