package gg.normetro.basics.ectofuntus.overlay;

import com.google.inject.Inject;

import gg.normetro.basics.ectofuntus.SquireEcto;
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
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class EctoOverlay extends OverlayPanel
{
    private static String[] labels;
    private final TaskManager taskManager;
    private final SquireEcto plugin;

    @Inject
    private EctoOverlay(final SquireEcto plugin)
    {
        this.plugin = plugin;
        taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    /**
     * Projects a count onto an hourly rate based on the time since the plugin started.
     */
    public long perHour(final int value)
    {
        final Duration dur = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(dur.isZero() ? intConstants[1] : intConstants[0])) {
            return (int) ((value * (double) Duration.ofHours(intConstants[1]).toMillis()) / dur.toMillis());
        }
        return intConstants[0];
    }

    @Override
    public Dimension render(final Graphics2D graphics)
    {
        if (isNonZero(plugin.isPaintDisabled() ? intConstants[1] : intConstants[0])) {
            return null;
        }
        final Duration dur = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(labels[intConstants[0]]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[intConstants[1]]).right(Time.format(dur)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[intConstants[2]]).right(taskManager.getCurrentTask()).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[intConstants[3]]).right(isNonZero(plugin.getRunning() ?
                intConstants[1] : intConstants[0]) ? labels[intConstants[4]] : labels[intConstants[5]]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[intConstants[6]]).right(plugin.getProgress() +
                "" + perHour(plugin.getProgress()) + "").build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[intConstants[7]]).right(plugin.getStage() + "" +
                perHour(plugin.getStage()) + "").build());
        panelComponent.getChildren().add(LineComponent.builder().left(labels[intConstants[8]]).right(plugin.getTotal() + "" +
                perHour(plugin.getTotal()) + "").build());
        panelComponent.setPreferredSize(new Dimension(intConstants[9] + intConstants[10], intConstants[0]));
        return super.render(graphics);
    }

    private static boolean isNonZero(final int value)
    {
        return value != intConstants[0];
    }

    private static boolean isZero(final int value)
    {
        return value == intConstants[0];
    }

    /**
     * Decrypts the overlay's text labels.
     */
    private static void initLabels()
    {
        labels = new String[intConstants[11]];
        labels[intConstants[0]] = decryptCipher("", "");
        labels[intConstants[1]] = decryptCipher("", "");
        labels[intConstants[2]] = decryptXor("", "");
        labels[intConstants[3]] = decryptDes("", "");
        labels[intConstants[4]] = decryptDes("", "");
        labels[intConstants[5]] = decryptDes("", "");
        labels[intConstants[6]] = decryptXor("", "");
        labels[intConstants[7]] = decryptDes("", "");
        labels[intConstants[8]] = decryptDes("", "");
    }

    private static int[] intConstants;
    static {
        initIntConstants();
        initLabels();
    }

    private static void initIntConstants()
    {
        intConstants = new int[12];
        intConstants[0] = (""+"").length();
        intConstants[1] = (""+"0").length();
        intConstants[2] = (""+"00").length();
        intConstants[3] = (""+"000").length();
        intConstants[4] = (""+"0000").length();
        intConstants[5] = (""+"00000").length();
        intConstants[6] = (""+"000000").length();
        intConstants[7] = (""+"0000000").length();
        intConstants[8] = (""+"00000000").length();
        intConstants[9] = 258;
        intConstants[10] = 20;
        intConstants[11] = 9;
    }

    /**
     * Decrypts a Base64 text with a key derived from the hashed secret.
     */
    private static String decryptCipher(String cipherText, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").
                    digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts a Base64 DES text with the first eight bytes of the hashed secret as key.
     */
    private static String decryptDes(String cipherText, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").
                    digest(secretKey.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes8 = Arrays.copyOf(keyBytes, intConstants[8]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes8, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes a Base64 text and XORs it with the repeating secret.
     */
    private static String decryptXor(String cipherText, String secretKey) {
        cipherText = new String(Base64.getDecoder().
                decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] key = secretKey.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : cipherText.toCharArray()) {
            char decryptedChar = (char) (c ^ key[keyIndex % key.length]);
            result.append(decryptedChar);
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
