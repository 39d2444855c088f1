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
			if (isNonZero(npc.getName().equals(strings[constants[3]]) ? 1 : 0) && isZero(npc.isDead() ? 1 : 0)) {
				if (isNonZero(npc.hasAction(strings[constants[2]]) ? 1 : 0) && isZero(npc.hasAction(strings[constants[4]]) ? 1 : 0)) {
					return true;
				}
			}
			return false;
		});

		if (isEqual(Players.getLocal().getAnimation(), constants[0])) {
			return false;
		}

		if (isNotNull(Players.getLocal().getInteracting())) {
			return false;
		}

		if (isNull(chompy)) {
			return false;
		}

		chompy.interact(strings[constants[1]]);
		sleep(constants[2]);
		return true;
	}

	private static String[] strings;

	private static void initStrings() {
		strings = new String[constants[5]];
		strings[constants[1]] = decodeString("", "");
		strings[constants[3]] = decodeString("", "");
		strings[constants[2]] = decodeString("", "");
		strings[constants[4]] = decryptString("", "");
	}

	private static int[] constants;

	private static void initConstants() {
		constants = new int[6];
		constants[0] = 1026;
		constants[1] = 0;
		constants[2] = 2;
		constants[3] = 1;
		constants[4] = 3;
		constants[5] = 4;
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
			cipher.init(constants[2], keySpec);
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
