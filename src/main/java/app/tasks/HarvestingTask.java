/*
 * Adds a high-priority menu entry next to rows whose option equals strings[0] and whose target
 * contains strings[1]. The new entry is labelled strings[2] and copies the row's identifier and
 * both params. Clicking it stores the tag-stripped target in pendingTarget, and run returns false.
 * The static setup fills constants before strings, because the array size and the decoders'
 * settings are read from constants.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;

@TaskDesc(
		name = "Harvesting/Replanting",
		register = true
)
public class HarvestingTask extends Task {

	/**
	 * Holds the most recently clicked target as plain text; each click overwrites it.
	 */
	private String pendingTarget;

	private final Client client;
	private final ExecutorService executor;

	@Inject
	public HarvestingTask(Client client, ExecutorService executor) {
		this.client = client;
		this.executor = executor;
	}

	@Subscribe
	public void onMenuEntryAdded(MenuEntryAdded event) {
		if (isNonZero(strings[0x27 ^ 0x27].equals(event.getOption()) ? 1 : 0)) {
			if (!isZero(event.getTarget().contains(strings[" ".length()]) ? 1 : 0)) {
				// It is created at index getMenuOptionCount(), after the current entries.
				final MenuEntry entry = client.createMenuEntry(client.getMenuOptionCount())
						.setOption(strings["  ".length()])
						.setTarget(event.getTarget())
						.setIdentifier(event.getIdentifier())
						.setParam1(event.getActionParam1())
						.setParam0(event.getActionParam0())
						.setType(MenuAction.RUNELITE_HIGH_PRIORITY);

				// The click only records the target, with tags removed, so a coloured name is
				// stored as just its text.
				entry.onClick(
						clicked -> pendingTarget = Text.removeTags(event.getTarget())
				);
			}
		}
	}

	public boolean run() {
		// constants[0] is 0, so this returns false.
		return constants[0x45 ^ 0x45] != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static void initConstants() {
		// Five slots holding 0, 1, 2, 3 and 8.
		constants = new int[0x27 ^ 0x22];
		constants[0x45 ^ 0x45] = 0x3E ^ 0x3E;
		constants[" ".length()] = " ".length();
		constants["  ".length()] = "  ".length();
		constants["   ".length()] = "   ".length();
		constants[0x6C ^ 0x68] = 0x10 ^ 0x18;
	}
	
	private static void initStrings() {
		// There are constants[3] = 3 slots; the lines below fill indices 0, 1 and 2.
		strings = new String[constants["   ".length()]];
		strings[constants[0xD0 ^ 0xD0]] = cipherDecode("", "");
		strings[constants[0xD0 ^ 0xD1]] = cipherDecode("", "");
		strings[constants[0xC2 ^ 0xC0]] = desDecode("", "");
	}

	// Decrypts a Base64 string with a key derived from a digest of the given key
	private static String cipherDecode(String encoded, String key) {
		try {
			// The key is the full digest of the key text, and the mode is constants[2] = 2,
			// Cipher.DECRYPT_MODE.
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants["  ".length()], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// Decrypts a Base64 string with a DES key derived from a digest of the given key
	private static String desDecode(String encoded, String key) {
		try {
			// For DES the digest is truncated to constants[4] = 8 bytes.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[0x6C ^ 0x68]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants["  ".length()], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// On failure this prints the stack trace and returns null, so that strings slot stays
			// null.
			e.printStackTrace();
		}

		return null;
	}

	static {
		initConstants();
		initStrings();
	}

	private static int[] constants;
	private static String[] strings;
}
