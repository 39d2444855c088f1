package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.dagannothkings.DagannothKingConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer potion", priority = 5)
public class PrayerPotionTask extends Task {
	private static String[] strings;
	private final DagannothKingConfig config;
	private static int[] ints;

	static {
		PrayerPotionTask.ints = new int[10];
		PrayerPotionTask.ints[0] = 1;
		PrayerPotionTask.ints[1] = 0;
		PrayerPotionTask.ints[2] = 8713;
		PrayerPotionTask.ints[3] = 1830;
		PrayerPotionTask.ints[4] = 9889;
		PrayerPotionTask.ints[5] = 24;
		PrayerPotionTask.ints[6] = 23;
		PrayerPotionTask.ints[7] = 3;
		PrayerPotionTask.ints[8] = 2;
		PrayerPotionTask.ints[9] = 8;
	}

	@Inject
	public PrayerPotionTask(final DagannothKingConfig config) {
		super();
		this.config = config;
	}

	public boolean run() {
		final NPC npc = NPCs.getNearest(new int[] { PrayerPotionTask.ints[2] });
		// Only act while the local player is inside the fight area
		if (isZero(new WorldArea(1830, 9889, 24, 23, PrayerPotionTask.ints[1])
				.contains(Players.getLocal()) ? PrayerPotionTask.ints[0] : PrayerPotionTask.ints[1]))
			return PrayerPotionTask.ints[1] != 0;
		if (isNull(npc))
			return PrayerPotionTask.ints[1] != 0;
		if (isAtLeast(Prayers.getPoints(), this.config.restorePrayerLevel()))
			return PrayerPotionTask.ints[1] != 0;
		final Item item = Inventory
				.getFirst((candidate) -> (isZero((candidate.getName().startsWith(PrayerPotionTask.strings[PrayerPotionTask.ints[0]]) ? PrayerPotionTask.ints[0]
						: PrayerPotionTask.ints[1])) && !
						isNonZero((candidate.getName().startsWith(PrayerPotionTask.strings[PrayerPotionTask.ints[8]]) ? 1
								: 0)) ? 0 : 1) != 0);
		if (isNull(item))
			return PrayerPotionTask.ints[1] != 0;
		item.interact(PrayerPotionTask.strings[PrayerPotionTask.ints[1]]);
		this.sleep(PrayerPotionTask.ints[7]);
		return PrayerPotionTask.ints[0] != 0;
	}

	private static boolean isLess(final int left, final int right) {
		return left < right;
	}

	private static boolean isNull(final Object value) {
		return value == null;
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static boolean isAtLeast(final int left, final int right) {
		return left >= right;
	}

	// Base64-decodes the input and decrypts it with DES, using a key derived from a digest of the second argument
	private static String decryptDes(final String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), PrayerPotionTask.ints[9]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(PrayerPotionTask.ints[8], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
							.decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeString(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = PrayerPotionTask.ints[1];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int i = PrayerPotionTask.ints[1];
		while (isLess(i, length)) {
			final char c = chars[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(sb);
	}

	static {
		PrayerPotionTask.strings = new String[PrayerPotionTask.ints[7]];
		PrayerPotionTask.strings[PrayerPotionTask.ints[1]] = decryptDes("", "");
		PrayerPotionTask.strings[PrayerPotionTask.ints[0]] = decodeString("", "");
		PrayerPotionTask.strings[PrayerPotionTask.ints[8]] = decodeString("", "");
	}
}
