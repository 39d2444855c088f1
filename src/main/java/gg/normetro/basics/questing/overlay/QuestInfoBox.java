package gg.normetro.basics.questing.overlay;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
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

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuestInfoBox extends OverlayPanel {
    private final SquireQuestHelper questHelper;
    private final TaskManager taskManager;

    private Object cachedStatus;
    private Object cachedProgress;
    private static final String label;

    private static String[] strings;

    private static int[] constants;

    static {
        initIntConstants();
        initStrings();
        label = strings[constants[7]];
    }

    @Override
    public Dimension render(Graphics2D graphics2D) {

        if (isNonZero(questHelper.isPaintDisabled() ? 1 : 0)) {
            return null;
        }

        Duration.between(questHelper.getStarted(), Instant.now());

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(strings[constants[0]]).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[1]])
                .right(isNonZero(questHelper.isEnabled() ? 1 : 0) ? strings[constants[2]] : strings[constants[3]]).build());

        if (isZero(questHelper.isEnabled() ? 1 : 0)) {
            return super.render(graphics2D);
        }

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[4]])
                .right(String.valueOf(cachedStatus)).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[5]])
                .right(String.valueOf(cachedProgress)).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[6]])
                .right(taskManager.getCurrentTask()).build());

        return super.render(graphics2D);
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        cachedStatus = questHelper.getPluginFieldType();
        cachedProgress = questHelper.getTargetName();
    }

    @Inject
    private QuestInfoBox(SquireQuestHelper questHelper) {
        this.questHelper = questHelper;
        this.taskManager = questHelper.getManager();

        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptWithHashedKey(String encrypted, String key) {
        byte[] hashedKeyBytes;
        SecretKeySpec secretKeySpec;
        Cipher cipher;
        try {
            hashedKeyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            secretKeySpec = new SecretKeySpec(hashedKeyBytes, "");
            cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initIntConstants() {
        constants = new int[9];
        constants[0] = (0xda ^ 0xc0 ^ (0x97 ^ 0xa6)) & (0x17 ^ 0x13 ^ (0x69 ^ 0x46) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 166 + 37 - 47 + 14 ^ 68 + 130 - 195 + 171;
        constants[5] = 0x1c ^ 0x19;
        constants[6] = 0xc0 ^ 0xc6;
        constants[7] = 0x5c ^ 0x69 ^ (0x34 ^ 6);
        constants[8] = 0x7b ^ 0x5f ^ (0x30 ^ 0x1c);
    }

    private static void initStrings() {
        strings = new String[constants[8]];
        strings[constants[0]] = decodeXor("", "");
        strings[constants[1]] = decryptWithHashedKey("", "");
        strings[constants[2]] = decodeXor("", "");
        strings[constants[3]] = decryptDes("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptWithHashedKey("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decodeXor("", "");
    }

    private static String decryptDes(String encryptedMessage, String key) {
        byte[] keyBytes;
        SecretKeySpec secretKeySpec;
        Cipher cipher;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, constants[8]);
            secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encodedString, String key) {
        byte[] encodedBytes = encodedString.getBytes(StandardCharsets.UTF_8);
        byte[] decodedBytes = Base64.getDecoder().decode(encodedBytes);
        encodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encodedString.toCharArray();
        int length = chars.length;
        int index = constants[0];
        while (QuestInfoBox.isLessThan(index, length)) {
            char c = chars[index];
            decodedString.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(decodedString);
    }
}
