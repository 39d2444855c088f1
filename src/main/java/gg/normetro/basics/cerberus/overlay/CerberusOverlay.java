package gg.normetro.basics.cerberus.overlay;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberus;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import app.tasks.PrayerFlicker;

public class CerberusOverlay extends OverlayPanel {
	private final TaskManager taskManager;
	
	private final PrayerFlicker state;
	
	private final SquireCerberus plugin;
	
	@Inject
	private CerberusOverlay(SquireCerberus plugin, PrayerFlicker state) {
		this.plugin = plugin;
		
		this.state = state;
		
		taskManager = plugin.getManager();
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}
	
	private long perHour(int count) {
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		
		if(duration.isZero()) {
			return 0;
		}
		
		return (int) ((double) count * Duration.ofHours(1).toMillis() / duration.toMillis());
	}
	
	@Override
	public Dimension render(Graphics2D graphics) {
		if(plugin.isPaintDisabled()) {
			return null;
		}
		
		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(strings[ints[0]])
			.build());

		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[1]])
			.right(Time.format(duration))
			.build());
		 
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[2]])
			.right(state.getStyle() != null ? strings[ints[3]] : strings[ints[4]])
			.build());
		
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[5]])
			.right(plugin.isBusy() ? strings[ints[6]] : strings[ints[7]])
			.build());
		
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[8]])
			.right(plugin.getKills() + "" + perHour(plugin.getKills()) + "")
			.build());
		
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[9]])
			.right(state.getScheduledAttacks().isEmpty() ? strings[ints[10]] : strings[ints[11]])
			.build());
		
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[12]])
			.right(String.valueOf(state.getTickCount()))
			.build());
		
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[13]])
			.right(state.isAttackAnimating() ? strings[ints[14]] : strings[ints[15]])
			.build());
		
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[16]])
			.right(String.valueOf(state.getFlickDelay()))
			.build());
		
		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[ints[17]])
			.right(taskManager.getCurrentTask())
			.build());
		
		panelComponent.setPreferredSize(new Dimension(ints[18] + ints[19], ints[0]));
		
		return super.render(graphics);
	}

	private static String[] strings;
	private static int[] ints;
	static {
		initInts();
		initStrings();
	}

	private static String decodeString(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		char[] chars = key.toCharArray();
		int j = ints[0];
		for (final char c : encoded.toCharArray()) {
			builder.append((char) (c ^ chars[j % chars.length]));
			++j;
		}
		return String.valueOf(builder);
	}

	private static String decryptDes(String data, String key) {
		try {
			MessageDigest passwordDigest = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(passwordDigest.digest(key.getBytes(StandardCharsets.UTF_8)),
							ints[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initInts() {
		ints = new int[21];
		ints[0] = (66 + 133 - 106 + 51 ^ 14 + 118 - 35 + 74) & (47 + 80 - 32 + 86 ^ 55 + 98 - 112 + 101 ^ -" ".length());
		ints[1] = " ".length();
		ints[2] = "  ".length();
		ints[3] = "   ".length();
		ints[4] = 0x72 ^ 0x69 ^ (0x63 ^ 0x7C);
		ints[5] = 0x50 ^ 0x55;
		ints[6] = 0xA7 ^ 0xA1;
		ints[7] = 9 ^ 4 ^ (0x42 ^ 0x48);
		ints[8] = 196 + 54 - 222 + 176 ^ 134 + 49 - 43 + 56;
		ints[9] = 0x16 ^ 0x2B ^ (0x2A ^ 0x1E);
		ints[10] = 0x65 ^ 0x6F;
		ints[11] = 0x41 ^ 0x4A;
		ints[12] = 0x38 ^ 0x49 ^ (0x2A ^ 0x57);
		ints[13] = 0xAD ^ 0xA0;
		ints[14] = 65 + 107 - 94 + 64 ^ 83 + 127 - 162 + 80;
		ints[15] = 118 + 34 - 117 + 94 ^ 115 + 109 - 212 + 130;
		ints[16] = 0x19 ^ 9;
		ints[17] = 0x2F ^ 0x6D ^ (0x16 ^ 0x45);
		ints[18] = (~0x2079 & 0x217B);
		ints[19] = 0xC9 ^ 0xB2 ^ (0xF8 ^ 0x97);
		ints[20] = 0x61 ^ 0x3A ^ (0x52 ^ 0x1B);
	}

	private static void initStrings() {
		strings = new String[ints[20]];
		strings[ints[0]] = decodeString("", "");
		strings[ints[1]] = decryptString("", "");
		strings[ints[2]] = decryptString("", "");
		strings[ints[3]] = decryptDes("", "");
		strings[ints[4]] = decodeString("", "");
		strings[ints[5]] = decryptString("", "");
		strings[ints[6]] = decryptString("", "");
		strings[ints[7]] = decryptDes("", "");
		strings[ints[8]] = decryptDes("", "");
		strings[ints[9]] = decodeString("", "");
		strings[ints[10]] = decryptDes("", "");
		strings[ints[11]] = decryptString("", "");
		strings[ints[12]] = decryptString("", "");
		strings[ints[13]] = decryptDes("", "");
		strings[ints[14]] = decodeString("", "");
		strings[ints[15]] = decodeString("", "");
		strings[ints[16]] = decryptDes("", "");
		strings[ints[17]] = decodeString("", "");
	}

	private static String decryptString(String data, String key) {
		try {
			MessageDigest passwordDigest = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(
					passwordDigest.digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
