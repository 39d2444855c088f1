package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.dagannothkings.DagannothKingConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 5)
public class FoodTask extends Task {
	private static String[] strings;
	private static int[] ints;

	static {
		FoodTask.ints = new int[8];
		FoodTask.ints[0] = 1;
		FoodTask.ints[1] = 0;
		FoodTask.ints[2] = 8713;
		FoodTask.ints[3] = 1830;
		FoodTask.ints[4] = 9889;
		FoodTask.ints[5] = 24;
		FoodTask.ints[6] = 23;
		FoodTask.ints[7] = 2;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private final DagannothKingConfig config;

	private static boolean isNull(final Object o) {
		return o == null;
	}

	public boolean run() {
		final NPC npc = NPCs.getNearest(new int[] { FoodTask.ints[2] });
		// Only act while the local player is inside the fight area
		if (isZero(new WorldArea(1830, 9889, 24, 23, FoodTask.ints[1]).contains(Players.getLocal())
				? FoodTask.ints[0] : FoodTask.ints[1]))
			return FoodTask.ints[1] != 0;
		if (isNull(npc))
			return FoodTask.ints[1] != 0;
		if (isLess(Combat.getMissingHealth(), this.config.eatMissingHealth()))
			return FoodTask.ints[1] != 0;
		final Item item = Inventory.getFirst((candidate) -> {
			final String action = FoodTask.strings[FoodTask.ints[0]];
			return candidate.hasAction((option) -> action.equals(option));
		});
		if (isNull(item))
			return FoodTask.ints[1] != 0;
		item.interact(FoodTask.strings[FoodTask.ints[1]]);
		return FoodTask.ints[0] != 0;
	}

	@Inject
	private FoodTask(final DagannothKingConfig config) {
		this.config = config;
	}

	private static boolean isLess(final int left, final int right) {
		return left < right;
	}

	static {
		FoodTask.strings = new String[FoodTask.ints[7]];
		FoodTask.strings[FoodTask.ints[1]] = decodeString("", "");
		FoodTask.strings[FoodTask.ints[0]] = decodeString("", "");
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeString(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = FoodTask.ints[1];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int i = FoodTask.ints[1];
		while (isLess(i, length)) {
			final char c = chars[i];
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
			if (" ".length() <= ((0x20 ^ 0x9) & ~(0x68 ^ 0x41))) {
				return null;
			}
		}
		return String.valueOf(decoded);
	}
}
