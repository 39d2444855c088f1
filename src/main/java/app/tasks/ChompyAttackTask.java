package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Attacking Chompy", priority = 100, blocking = true)
public class ChompyAttackTask extends Task {

	@Override
	public boolean run() {
		NPC chompy = Combat.getAttackableNPC(npc -> {
			if (isNonZero(npc.getName().equals(strings[stringsConst[3]]) ? 1 : 0) && isZero(npc.isDead() ? 1 : 0)) {
				if (isNonZero(npc.hasAction(strings[stringsConst[2]]) ? 1 : 0) && isZero(npc.hasAction(strings[stringsConst[4]]) ? 1 : 0)) {
					return true;
				}
			}
			return false;
		});

		if (isEqual(Players.getLocal().getAnimation(), stringsConst[0])) {
			return false;
		}

		if (isNotNull(Players.getLocal().getInteracting())) {
			return false;
		}

		if (isNull(chompy)) {
			return false;
		}

		chompy.interact(strings[stringsConst[1]]);
		sleep(stringsConst[2]);
		return true;
	}

	private static String[] strings;

	private static void initStrings() {
		strings = new String[stringsConst[5]];
		strings[stringsConst[1]] = decodeString("", "");
		strings[stringsConst[3]] = decodeString("", "");
		strings[stringsConst[2]] = decodeString("", "");
		strings[stringsConst[4]] = decryptString("", "");
	}

	private static int[] stringsConst;

	private static void initConstants() {
		stringsConst = new int[6];
		stringsConst[0] = 1026;
		stringsConst[1] = 0;
		stringsConst[2] = 2;
		stringsConst[3] = 1;
		stringsConst[4] = 3;
		stringsConst[5] = 4;
	}

	static {
		initConstants();
		initStrings();
	}

	// Decrypts a Base64 cipher text with a key derived from the hashed password
	private static String decryptString(String encrypted, String password) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(stringsConst[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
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

	private static boolean isEqual(int first, int second) {
		return first == second;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}
}
