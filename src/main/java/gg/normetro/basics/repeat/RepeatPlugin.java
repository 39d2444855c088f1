package gg.normetro.basics.repeat;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.MenuAction;
import net.runelite.api.Point;
import net.runelite.api.SpritePixels;
import net.runelite.api.events.ClientTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.util.ImageUtil;
import net.unethicalite.client.Static;

import app.tasks.HerbCleaningTask;
import app.tasks.BulkOpenTask;
import app.tasks.BulkSearchTask;
import app.tasks.HarvestingTask;
import app.tasks.QuickMenuRepeatTask;
import app.tasks.QuickMenuSpriteTask;

@SquireUtil
@PluginDescriptor(
        name = "Squire Quick Menus",
        enabledByDefault = false
)
public class RepeatPlugin extends SquirePlugin {

    private static int[] constants;

private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    private Client client;

    private boolean enabled;
    private SpritePixels[] origSprites;
    private SpritePixels[] recoloredSprites;

    @Inject
    private ExecutorService executor;

    public static final String menuText = strings[constants[3]];

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                QuickMenuSpriteTask.class,
                BulkOpenTask.class,
                QuickMenuRepeatTask.class,
                HerbCleaningTask.class,
                BulkSearchTask.class,
                HarvestingTask.class
        };
    }

    @Override
    protected void onStart() {
        executor.submit(this::prepareSprites);
    }

    @Override
    protected void onStop() {
        applySprites(constants[1] != 0);
    }

    @Subscribe
    public void onClientTick(ClientTick event) {
        if (isNonZero(isEnabled() ? 1 : 0)) {
            if (isNonNegative(Long.compare(System.currentTimeMillis() - client.getMouseLastPressedMillis(), 400L))) {
                applySprites(constants[1] != 0);
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void clickAt(Point point) {
        applySprites(constants[2] != 0);
        Static.getClientThread().execute(() -> client.invokeMenuAction(strings[constants[1]], strings[constants[2]], constants[10], MenuAction.GAME_OBJECT_FIFTH_OPTION.getId(), constants[1], constants[1], point.getX(), point.getY()));
    }

    public SpritePixels[] getOriginalSprites() {
        return origSprites;
    }

    public SpritePixels[] getRecoloredSprites() {
        return recoloredSprites;
    }

    @Provides
    SquireQuickMenuConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireQuickMenuConfig.class);
    }

    public synchronized void applySprites(boolean enable) {
        final SpritePixels[] cross = client.getCrossSprites();

        if (isNull(cross) || isNull(origSprites)) {
            return;
        }

        for (int i = constants[1]; isLess(i, cross.length); i++) {
            cross[i] = enable ? recoloredSprites[i] : origSprites[i];
        }

        enabled = enable;
    }

    private synchronized void prepareSprites() {
        final SpritePixels[] cross = client.getCrossSprites();

        if (isNull(cross)) {
            return;
        }

        origSprites = new SpritePixels[cross.length];
        recoloredSprites = new SpritePixels[cross.length];
        System.arraycopy(cross, constants[1], origSprites, constants[1], origSprites.length);

        int i = constants[1];
        while (isLess(i, origSprites.length)) {
            final BufferedImage bufferedImage = origSprites[i].toBufferedImage();
            ImageUtil.recolorImage(bufferedImage, new Color(constants[6], constants[7], constants[8], constants[9]));
            recoloredSprites[i] = ImageUtil.getImageSpritePixels(bufferedImage, client);
            i++;
        }
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 49 + 39 - 19 + 80 ^ 19 + 91 - -29 + 5;
        constants[1] = (78 + 16 - 77 + 119 ^ 137 + 0 - -26 + 0) & (0x96 ^ 0xAD ^ (0x40 ^ 0x50) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x61 ^ 0x5F ^ (0x86 ^ 0xBC);
        constants[6] = 131 + 54 - 15 + 76;
        constants[7] = 50 + 47 - 18 + 65;
        constants[8] = 0xB8 ^ 0x85;
        constants[9] = 0x28 ^ 0x50;
        constants[10] = -" ".length();
        constants[11] = 0x3D ^ 0x35;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

private static void initStrings() {
    strings = new String[constants[4]];
    strings[constants[1]] = decrypt("eo/w4yDbNzI=", "qUADC");
    strings[constants[2]] = decrypt("9hYW4VVAOFY=", "VZocK");
    strings[constants[3]] = decryptDes("z2iZSJLxQxjiQOFrPr1V4A==", "TSgGJ");
}

// Decodes a Base64 Blowfish string with a key taken from the MD5 of the secret.
private static String decrypt(String cipherText, String secret) {
    try {
        MessageDigest md = MessageDigest.getInstance("MD5");
        SecretKeySpec key = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }
}

// Same as decrypt, but DES with the first eight bytes of the MD5 as key.
private static String decryptDes(String cipherText, String secret) {
    try {
        MessageDigest md = MessageDigest.getInstance("MD5");
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }
}
}
