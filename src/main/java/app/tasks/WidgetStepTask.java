package app.tasks;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Widget step", priority = 10, blocking = true)
public class WidgetStepTask extends Task {
	private final SquireQuestHelper questHelper;

	private static int[] intConstants;
	private static String[] stringConstants;
	static {
		intConstants = new int[6];
		intConstants[0] = 0;
		intConstants[1] = -" ".length();
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 3 ^ 7;

		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[0]] = decryptAes("", "");
		stringConstants[intConstants[2]] = decodeXor("", "");
		stringConstants[intConstants[3]] = decryptAes("", "");
		stringConstants[intConstants[4]] = decryptAes("", "");
	}

	@Inject
	public WidgetStepTask(SquireQuestHelper questHelper) {
		this.questHelper = questHelper;
	}

	// Decrypts Base64 text with a key derived from the digest of the given key
	private static String decryptAes(String encryptedText, String key) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], skeySpec);
			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Decodes Base64 text XORed with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		for (char c : encoded.toCharArray()) {
			char decoded = (char) (c ^ keyChars[keyIndex % keyChars.length]);
			output.append(decoded);
			keyIndex++;
		}
		return String.valueOf(output);
	}

	public Widget getWidgetAt(int index) {
		List<Object> widgets = getEntries();
		if(isLessOrEqual(widgets.size(),index)) return null;
		Object entry = widgets.get(index);
		try {
			Field parentIdField = entry.getClass().getDeclaredField(stringConstants[intConstants[0]]);
			parentIdField.setAccessible(intConstants[2]!=0);
			Field childIdField = entry.getClass().getDeclaredField(stringConstants[intConstants[2]]);
			childIdField.setAccessible(intConstants[2]!=0);
			return Widgets.get(parentIdField.getInt(entry), childIdField.getInt(entry));
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public List<Object> getEntries() {
		Object dialogEntry = questHelper.getTarget();
		if (isNotNull(dialogEntry)) {
			if (!isZero(dialogEntry.getClass().getSimpleName().equals(stringConstants[intConstants[3]])?intConstants[2]:intConstants[0])) {
				try {
					Field field = dialogEntry.getClass().getDeclaredField(stringConstants[intConstants[4]]);
					field.setAccessible(intConstants[2]!=0);
					return (List<Object>) field.get(dialogEntry);
				} catch (NoSuchFieldException | IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return List.of();
	}

	@Override
	public boolean run() {
		Widget widget = getWidgetAt(intConstants[0]);
		if (isZero(Widgets.isVisible(widget)?intConstants[2]:intConstants[0])) return false;

		String[] actions = widget.getActions();
		// Without own actions, fall back to the parent widget
		if(!isNotNull(actions) || isZero(actions.length)) {
			int parentId = widget.getParentId();
			if(isEqual(parentId,intConstants[1])) return false;
			widget = Static.getClient().getWidget(parentId);
			if (isZero(Widgets.isVisible(widget)?intConstants[2]:intConstants[0])) return false;
			actions = widget.getActions();
			if(!isNotNull(actions) || isZero(actions.length)) return false;
		}

		String finalAction = actions[intConstants[0]];
		for (String action : actions) {
			if (!isNotNull(action)) continue;
			finalAction = action;
			break;
		}

		widget.interact(finalAction);

		return true;
	}

	private static boolean isEqual(int left, int right) {
		return left == right;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isLessOrEqual(int left, int right) {
		return left <= right;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}
}
