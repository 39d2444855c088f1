package gg.normetro.basics.rangingguild;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.DialoguePacketAbuseTask;
import app.tasks.ShootingTargetTask;

@PluginDescriptor(
        name = "Squire Ranging Guild",
        description = "Ranging Guild Helper",
        enabledByDefault = false
)
@SquireUtil
public class SquireRangingGuild extends SquirePlugin {

    private boolean enabled;

    static {
        initConstants();
        initStrings();
    }

    @Subscribe
    private void onInventoryChanged(InventoryChanged e) {
        if (e.getItemId() == constants[3]) {
            setEnabled(constants[2] != 0);
        }
        if (e.getItemId() == constants[4]) {
            setEnabled(constants[1] != 0);
        }
    }

    @Subscribe
    private void onWidgetLoaded(WidgetLoaded e) {
        if (isNotNull(Widgets.get(constants[5], constants[6]))) {
            if (isNonZero(Widgets.get(constants[5], constants[6]).getText().equalsIgnoreCase(strings[constants[1]]) ? 1 : 0)) {
                setEnabled(constants[1] != 0);
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Subscribe
    private void onChatMessage(ChatMessage e) {
        System.out.println(e.getMessage());
    }

    @Override
    protected void onStart() {
        InteractionManager.setHelper(constants[2] != 0);
        setEnabled(constants[2] != 0);
    }

    @Override
    protected void onStop() {
        InteractionManager.setHelper(constants[1] != 0);
        setEnabled(constants[1] != 0);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                ShootingTargetTask.class,
                DialoguePacketAbuseTask.class
        };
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

    private static int[] constants;

    private static void initConstants() {
        constants = new int[7];
        constants[0] = "  ".length();
        constants[1] = (0x8B ^ 0x8C) & ~(0x35 ^ 0x32);
        constants[2] = " ".length();
        constants[3] = -(~0x5244 & 0x5A47) & (~0x4005 & 0x4DBF);
        constants[4] = ~0x4884 & 0x4BF6;
        constants[5] = 34 + 196 - 29 + 30;
        constants[6] = 20 + 127 - 124 + 136 ^ 12 + 32 - 33 + 142;
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[1]] = decrypt("8ELvpeRorukdenYnelKP1U5M7Ytrg4ShQLH4pw6wrgDx+iVUFWrZd8iRxgMDq+B0dsEC0UQCCKgaiIlKK4dOTCHdoHpvRtiKXWMv0Ui1q51/GeVHzZ4c7Qk/NI+dcaRTo23F+NKnDu7zfhhP6y70JDXvVTWQGHeBRim6sG1ztNYH04DdN2ZDlXDVCByHLgjp", "ETWuf");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }
}
