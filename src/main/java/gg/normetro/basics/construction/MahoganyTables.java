package gg.normetro.basics.construction;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@SquireUtil
@PluginDescriptor(
        name = "Squire Mahogany Tables",
        enabledByDefault = false
)
public class MahoganyTables extends SquirePlugin {

    protected Class<?>[] tasks() {
        return new Class[0];
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        NPC carpenter = NPCs.getNearest(229);
        int planks = Inventory.getCount(8782);
        if (planks == 0) {
            if (carpenter == null) return;
            if ((Dialog.canContinue() ? 1 : 0) != 0) {
                Dialog.invokeDialog(new DialogOption[]{DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE});
                return;
            } else {
                carpenter.interact(encodedStrings[0]);
                return;
            }
        }
        if (planks == 18) {
            if ((Dialog.isViewingOptions() ? 1 : 0) != 0) {
                Dialog.chooseOption(1);
                return;
            }

            if (carpenter != null) {
                carpenter.interact(encodedStrings[1]);
                return;
            }
        }

        if ((Widgets.isVisible(Widgets.get(458, 2)) ? 1 : 0) != 0) {
            Keyboard.type(6);
            return;
        }

        TileObject constructionSpace = TileObjects.getNearest(new int[]{15298});
        if (constructionSpace != null) {
            constructionSpace.interact(encodedStrings[2]);
            Keyboard.type(6);
        } else {
            TileObject newTable = TileObjects.getNearest(new int[]{13298});
            if (newTable != null) {
                if ((Dialog.isViewingOptions() ? 1 : 0) != 0) {
                    Dialog.chooseOption(encodedStrings[3]);
                    return;
                }
                newTable.interact(encodedStrings[4]);
            }
        }
    }

    private static String[] encodedStrings;
    private static int[] c;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        encodedStrings = new String[c[12]];
        encodedStrings[c[1]] = decryptDesWithDigestKey("", "");
        encodedStrings[c[0]] = decryptDesWithDigestKey("", "");
        encodedStrings[c[5]] = decodeXor("", "");
        encodedStrings[c[6]] = decryptDesWithDigestKey("", "");
        encodedStrings[c[4]] = decryptDesWithEmptyCipher("", "");
    }

    private static void initConstants() {
        c = new int[13 + 1];
        c[0] = 1;
        c[1] = 0;
        c[2] = 229;
        c[3] = 8782;
        c[4] = 4;
        c[5] = 2;
        c[6] = 3;
        c[7] = 18;
        c[8] = 458;
        c[9] = 6;
        c[10] = 15298;
        c[11] = 13298;
        c[12] = 5;
        c[13] = (0x9D ^ 0x95);

    }

    private static String decodeXor(String obfuscatedString, String key) {
        String base64Decoded = new String(Base64.getDecoder().decode(obfuscatedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] chars = key.toCharArray();
        int keyIndex = c[1];
        for (char token : base64Decoded.toCharArray()) {
            decoded.append((char) (token ^ chars[keyIndex % chars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    private static String decryptDesWithDigestKey(String text, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), c[13]), "DES");
            Cipher des = Cipher.getInstance("DES");
            des.init(c[5], spec);
            return new String(des.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDesWithEmptyCipher(String text, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher des = Cipher.getInstance("");
            des.init(c[5], spec);
            return new String(des.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
