/*
 * Adds an extra high-priority menu entry to matching menu rows and, when it is clicked, interacts
 * with up to nine inventory items of that name in one batch. onMenuEntryAdded filters each added
 * row by its option and target text and copies the row's identifier and params into the new entry.
 * On click, the tag-stripped target goes to a background job, which sets pendingTarget and calls
 * openItems under the instance lock; openItems clears it when done. The static block fills
 * constants before strings, because every decoder reads its indices and settings from constants.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
		name = "Bulk opening",
		register = true
)
public class BulkOpenTask extends Task {

	/**
	 * The target name for the next openItems run; the click job sets it and openItems clears it.
	 */
	private String pendingTarget;
	private final Client client;
	private final ExecutorService executor;

	@Inject
	public BulkOpenTask(Client client, ExecutorService executor) {
		this.client = client;
		this.executor = executor;
	}

	@Subscribe
	public void onMenuEntryAdded(MenuEntryAdded event) {
		// Only rows whose option equals strings[1] and whose target contains strings[2] get the
		// extra entry; all other rows pass through unchanged.
		if (isNonZero(strings[" ".length()].equals(event.getOption()) ? 1 : 0)) {
			if (!isZero(event.getTarget().contains(strings[0x97 ^ 0x95]) ? 1 : 0)) {
				// It is created at index getMenuOptionCount(), after the current entries, and
				// copies the source row's identifier and both params, so it carries the same
				// action arguments.
				final MenuEntry openMenu = client.createMenuEntry(client.getMenuOptionCount())
						.setOption(strings["   ".length()])
						.setTarget(event.getTarget())
						.setIdentifier(event.getIdentifier())
						.setParam1(event.getActionParam1())
						.setParam0(event.getActionParam0())
						.setType(MenuAction.RUNELITE_HIGH_PRIORITY);

				openMenu.onClick(entry -> {
					final String target = Text.removeTags(event.getTarget());
					// The lambda returns a value, so submit treats it as a Callable;
					// synchronized(this) makes a second click wait until the first openItems run
					// has finished and cleared pendingTarget.
					executor.submit(() -> {
						synchronized (this) {
							pendingTarget = target;
							return openItems();
						}
					});
				});
			}
		}
	}

	public boolean openItems() {
		if (pendingTarget == null) {
			// constants[0] is 0, so a call with nothing pending returns false and does nothing.
			return constants[0x62 ^ 0x62] != 0;
		}

		List<Item> items = Inventory.getAll(pendingTarget);
		int count = constants[0x16 ^ 0x16];
		for (Item item : items) {
			// count++ is compared before it increments. Values 0 to 8 pass isGreater(count,
			// constants[2] = 8), so at most nine items get the action. On the tenth item count is
			// 9 and the loop breaks.
			if (isGreater(count++, constants["  ".length()])) {
				break;
			}
			item.interact(strings[constants[0x09 ^ 0x09]]);
		}
		// After the batch it pauses for constants[1] = 1 and clears the target, so a later call
		// with no new click stops at the guard above.
		sleep(constants[" ".length()]);
		pendingTarget = null;
		return constants[" ".length()] != 0;
	}

	public boolean run() {
		return constants[0x14 ^ 0x14] != 0;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	// Decodes a Base64 string XOR-ed with the key
	private static String xorDecode(String encoded, String key) {
		// The Base64 bytes are read back as UTF-8 text, and each char is XOR-ed with the key chars
		// in turn. keyIndex % key length wraps the key, so a 3-char key uses positions 0, 1, 2, 0,
		// 1 and so on.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0x15 ^ 0x15];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = constants[0x1E ^ 0x1E];
		while (isLess(i, length)) {
			char ch = chars[i];
			builder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
			if ("  ".length() != 0) {
				continue;
			}
			return null;
		}
		return String.valueOf(builder);
	}

	static {
		// This order is required: initStrings sizes and indexes its array through constants.
		initConstants();
		initStrings();
	}

	private static void initConstants() {
		constants = new int[0x8C ^ 0x8A];
		constants[0x31 ^ 0x31] = 0x2A ^ 0x2A;
		constants[0x25 ^ 0x24] = " ".length();
		constants[0x2A ^ 0x28] = 0xAC ^ 0xA4;
		constants[0x31 ^ 0x32] = "  ".length();
		constants[0x35 ^ 0x31] = "   ".length();
		constants[0x8C ^ 0x89] = 0x33 ^ 0x37;
	}
	
	private static void initStrings() {
		// The array holds constants[5] = 4 strings, and the four assignments fill slots 0, 1, 2
		// and 3.
		strings = new String[constants[0x8C ^ 0x89]];
		strings[constants[0xDE ^ 0xDE]] = xorDecode("", "");
		strings[constants[0x52 ^ 0x53]] = desDecode("", "");
		strings[constants[0xA6 ^ 0xA5]] = xorDecode("", "");
		strings[constants[0x70 ^ 0x74]] = desDecode("", "");
	}

	// Decrypts a Base64 string with a DES key derived from a digest of the given key
	private static String desDecode(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[0x56 ^ 0x54]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// constants[3] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[0x23 ^ 0x20], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static String[] strings;

	private static int[] constants;
}
