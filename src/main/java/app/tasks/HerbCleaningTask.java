/*
 * Gives InventoryMenuTask a label from strings[0] and forwards each added menu row to the parent's
 * addMenuEntry. It overrides matches so a row qualifies when its option contains strings[1]. Both
 * strings are decoded in the static block, after constants is filled.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.client.eventbus.Subscribe;

@TaskDesc(
		name = "Bulk Cleaning Herbs",
		register = true
)
public class HerbCleaningTask extends InventoryMenuTask {

	@Inject
	public HerbCleaningTask(Client client, ExecutorService executor) {
		// Class initialization runs before this constructor, so strings[0] is already set, or null
		// if decoding failed.
		super(client, executor, strings[constants[0xD7 ^ 0xD7]]);
	}

	@Subscribe
	public void onMenuEntryAdded(MenuEntryAdded event) {
		super.addMenuEntry(event);
	}

	public boolean run() {
		return constants[0x83 ^ 0x83] != 0;
	}

	@Override
	public boolean matches(String option, String target) {
		// This is a substring test on the option only; the target is ignored, so any row with a
		// matching option qualifies.
		return option.contains(strings[constants[0x8B ^ 0x8A]]);
	}

	// Decodes a Base64 string XOR-ed with the key
	private static String xorDecode(String encoded, String key) {
		// The Base64 text is decoded, and each char is XOR-ed with key chars taken in turn. The
		// key wraps, so a 2-char key is used at positions 0, 1, 0, 1 and so on.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0x59 ^ 0x59];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = constants[0x1A ^ 0x1A];
		while (i < length) {
			char ch = chars[i];
			builder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(builder);
	}

	static {
		initConstants();
		initStrings();
	}

	private static void initConstants() {
		// Three slots holding 0, 1 and 2.
		constants = new int[0x7A ^ 0x79];
		constants[0x95 ^ 0x95] = 0x3C ^ 0x3C;
		constants[0x95 ^ 0x94] = " ".length();
		constants[0x95 ^ 0x97] = "  ".length();
	}
	
	private static void initStrings() {
		// The array has constants[2] = 2 slots, filled at indices 0 and 1.
		strings = new String[constants[0x21 ^ 0x23]];
		strings[constants[0x96 ^ 0x96]] = cipherDecode("", "");
		strings[constants[0xEC ^ 0xED]] = xorDecode("", "");
	}

	// Decrypts a Base64 string with a key derived from a digest of the given key
	private static String cipherDecode(String encoded, String key) {
		try {
			// The key is the full digest of the key text, and the mode is constants[2] = 2,
			// Cipher.DECRYPT_MODE.
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[0xB3 ^ 0xB1], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure prints the stack trace and returns null, so that strings slot stays
			// null.
			e.printStackTrace();
		}

		return null;
	}

	private static String[] strings;

	private static int[] constants;
}
