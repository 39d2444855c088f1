package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.membership.SquireMembershipBuyer;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.items.GrandExchange;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Redeeming Bond")
public class BondRedeemTask extends Task {

	private final SquireMembershipBuyer membershipBuyer;

	@Inject
	public BondRedeemTask(SquireMembershipBuyer membershipBuyer) {
		this.membershipBuyer = membershipBuyer;
	}

	private static String[] strings;

	private static void initStrings() {
		strings = new String[2];
		strings[0] = decodeString("", "");
		strings[1] = decodeString("", "");
	}

	@Override
	public boolean run() {
		if (isZero(Inventory.contains(13192) ? 1 : 0)) {
			return false;
		}

		if (isNonZero(GrandExchange.isOpen() ? 1 : 0)) {
			Widgets.get(465, 2).getChild(11).interact(strings[0]);
		}

		if (isNotNull(Widgets.get(861, 1)) && isNonZero(Widgets.get(861, 5).isVisible() ? 1 : 0)) {
			if (isNotNull(Widgets.get(861, 17)) && isNonZero(Widgets.get(861, 17).isVisible() ? 1 : 0)) {
				Widgets.get(861, 17).interact(0);
				Widgets.get(289, 8).interact(0);
			}
		} else {
			Inventory.getFirst(13192).interact(strings[1]);
		}
		return true;
	}

	private static int[] constants;

	private static void initConstants() {
		constants = new int[11];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 13192;
		constants[3] = 465;
		constants[4] = 2;
		constants[5] = 11;
		constants[6] = 861;
		constants[7] = 5;
		constants[8] = 17;
		constants[9] = 289;
		constants[10] = 8;
	}

	static {
		initConstants();
		initStrings();
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeString(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}
}
