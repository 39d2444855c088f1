package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking")
public class AttackNpcTask extends Task {
	private static String[] strings;
	private static int[] ints;

	static {
		AttackNpcTask.ints = new int[7];
		AttackNpcTask.ints[0] = 1;
		AttackNpcTask.ints[1] = 0;
		AttackNpcTask.ints[2] = 8713;
		AttackNpcTask.ints[3] = 1830;
		AttackNpcTask.ints[4] = 9889;
		AttackNpcTask.ints[5] = 24;
		AttackNpcTask.ints[6] = 23;
	}

	public boolean run() {
		final NPC npc = NPCs.getNearest(new int[] { AttackNpcTask.ints[2] });
		// Only act while the local player is inside the fight area
		if (isZero(new WorldArea(1830, 9889, 24, 23, AttackNpcTask.ints[1]).contains(Players.getLocal())
				? AttackNpcTask.ints[0] : AttackNpcTask.ints[1]))
			return AttackNpcTask.ints[1] != 0;
		if (isNull(npc))
			return AttackNpcTask.ints[1] != 0;
		if (!isNotNull(npc))
			return AttackNpcTask.ints[1] != 0;
		if (isNonZero((npc.isDead() ? AttackNpcTask.ints[0] : AttackNpcTask.ints[1])))
			return AttackNpcTask.ints[1] != 0;
		if (isNotSame(Players.getLocal().getInteracting(), npc))
			npc.interact((AttackNpcTask.strings[AttackNpcTask.ints[1]]));
		return AttackNpcTask.ints[0] != 0;
	}

	private static boolean isNotSame(final Object first, final Object second) {
		return first != second;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	static {
		AttackNpcTask.strings = new String[AttackNpcTask.ints[0]];
		AttackNpcTask.strings[AttackNpcTask.ints[1]] = decodeString("", "");
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeString(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = AttackNpcTask.ints[1];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int i = AttackNpcTask.ints[1];
		while (isLess(i, length)) {
			final char c = chars[i];
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
			if (" ".length() <= 0) {
				return null;
			}
		}
		return String.valueOf(decoded);
	}

	private static boolean isLess(final int left, final int right) {
		return left < right;
	}
}
