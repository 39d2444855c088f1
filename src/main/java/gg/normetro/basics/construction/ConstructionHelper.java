package gg.normetro.basics.construction;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;


@PluginDescriptor(
        name = "Squire Construction Helper",
        description = "removes / builds",
        enabledByDefault = false
)
@SquireUtil
public class ConstructionHelper extends SquirePlugin {

    @Inject
    ConstructionHelperConfig config;
    private List<Integer> toolIds = List.of(
            Integer.valueOf(intConstants[0]),
            Integer.valueOf(intConstants[1]),
            Integer.valueOf(intConstants[2]),
            Integer.valueOf(intConstants[3])
    );

    @Inject
    ConfigManager configManager;

    @Override
    protected void onStart() {
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged event) {

    }

    public void handleNearestNpc() {
        NPC servant = NPCs.getNearest(npc ->
                npc.getName().toLowerCase()
                        .contains(stringConstants[intConstants[12]])
        );

        if (isNull(servant)) {
            return;
        }

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
                Dialog.continueSpace();
            } else {
                Dialog.chooseOption(intConstants[4]);
            }
        } else {
            if (isZero(Movement.shouldWalk() ? 1 : 0)) {
                return;
            }

            servant.interact(stringConstants[intConstants[5]]);
        }
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        int toolCount = Inventory.getCount(item ->
                toolIds.contains(item.getId()));

        if (isLessOrEqual(toolCount, intConstants[4])) {
            handleNearestNpc();
        } else {
            TileObject builtObject = TileObjects.getNearest(config.removeObjectID());
            TileObject buildSpace = TileObjects.getNearest(config.buildObjectID());

            if (isNotNull(builtObject)) {
                if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                    Dialog.chooseOption(intConstants[4]);
                    System.out.println(stringConstants[intConstants[4]]);
                    return;
                }
                System.out.println(stringConstants[intConstants[6]]);
                builtObject.interact(stringConstants[intConstants[7]]);
            }

            if (isNotNull(buildSpace)) {
                System.out.println(stringConstants[intConstants[8]]);
                if (isNotNull(Widgets.get(intConstants[9], intConstants[4])) && isNonZero(Widgets.get(intConstants[9], intConstants[4]).isVisible() ? 1 : 0)) {
                    System.out.println(stringConstants[intConstants[10]]);
                    Keyboard.type(config.buildOption());
                } else {
                    buildSpace.interact(stringConstants[intConstants[11]]);
                }
            }

        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
        };
    }

    @Override
    protected void onStop() {

    }

    @Provides
    ConstructionHelperConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig
                (ConstructionHelperConfig.class);
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static String decryptAes(String src, String keySeed) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec key = new SecretKeySpec(digest.digest(keySeed.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[6], key);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)));

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static String decryptDes(String src, String keySeed) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = Arrays.copyOf(digest.digest(keySeed.getBytes(StandardCharsets.UTF_8)), intConstants[13]);

            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[6], key);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)));

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeString(String src, String keySeed) {
        src = new String(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = keySeed.toCharArray();
        int keyIndex = intConstants[5];
        char[] srcChars = src.toCharArray();
        for (int i = intConstants[5], len = srcChars.length; isLessThan(i, len); i++, keyIndex++) {
            sb.append((char) (srcChars[i] ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        intConstants = new int[14];
        intConstants[0] = -(~0x205 & 0x321f) & (~0x4420 & 0x77f9);
        intConstants[1] = ~0xda0 & 0x2fea;
        intConstants[2] = ~0x5911 & 0x7b5d;
        intConstants[3] = -(~0x4004 & 0x4d35) & (~0x5081 & 0x7fff);
        intConstants[4] = " ".length();
        intConstants[5] = (0xe9 ^ 0xa1 ^ " ".length()) & (0x23 ^ 0x51 ^ (0x1b ^ 0x20) ^ -" ".length());
        intConstants[6] = "  ".length();
        intConstants[7] = "   ".length();
        intConstants[8] = 43 + 159 - 185 + 147 ^ 115 + 82 - 65 + 28;
        intConstants[9] = -(~0x6145 & 0x6b77) & (~0x7400 & 0x7ffb);
        intConstants[10] = 0x6c ^ 0x69;
        intConstants[11] = 0x37 ^ 0x12 ^ (0x84 ^ 0xa7);
        intConstants[12] = 0x62 ^ 0xe ^ (0x17 ^ 0x7c);
        intConstants[13] = 0x3f ^ 0x37;
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[13]];
        stringConstants[intConstants[5]] = decodeString("",
                 "");

        stringConstants[intConstants[4]] = decryptDes("",
                 "");

        stringConstants[intConstants[6]] = decryptAes("",
                 "");

        stringConstants[intConstants[7]] = decryptAes("",
                "");

        stringConstants[intConstants[8]] = decryptDes("",
                "");


        stringConstants[intConstants[10]] = decryptAes("",
                "");


        stringConstants[intConstants[11]] = decryptAes("",
                "");


        stringConstants[intConstants[12]] = decodeString("",
                "");

    }
}
