package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.wilderness.altar.ChaosAltar;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Altaring"
)
public class AltaringTask extends Task
{
    private static String[] strings;

    public boolean run() {
        if (isNotSame(this.client.getGameState(), GameState.LOGGED_IN)) {
            return ((0xb7 ^ 0x8a) & ~(0x43 ^ 0x66) & 1) != 0;
        } else if (isNonZero(this.altar.isLogoutPending() ? 1 : 0)) {
            Game.logout();
            return ((0xaf ^ 0x82) & (0xf2 ^ 0xf3) & 1) != 0;
        } else if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreater(Movement.getRunEnergy(), 25)) {
            Movement.toggleRun();
        }

        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return ((59 ^ 29) & ~(167 ^ 137) & 1) != 0;
        } else if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(new DialogOption[]{DialogOption.CHAT_OPTION_THREE, DialogOption.PLAIN_CONTINUE});
        }

        var altarObject = TileObjects.getNearest(new String[]{strings[0]});

        var bones = Inventory.getFirst(i -> isNonZero(i.getName().contains(strings[4]) ? 1 : 0) && isZero(i.isNoted() ? 1 : 0));

        if (isNotNull(altarObject) && isNotNull(bones)) {
            if (isZero(Reachable.isInteractable(altarObject) ? 1 : 0)) {
                return this.interactNearestAltar();
            }

            bones.useOn(altarObject);
            return " ".length() != 0;
        } else {
            NPC caishen;
            if (isNull(bones)) {
                caishen = NPCs.getNearest(new int[]{7995});
                Item natures = Inventory.getFirst(i -> isNonZero(i.getName().contains(strings[3]) ? 1 : 0) && isNonZero(i.isNoted() ? 1 : 0));
                if (!isNotNull(caishen) || isNull(natures)) {
                    return ((0x15 ^ 0x74) & ~(0x76 ^ 0x33) & 1) != 0;
                }

                if (isZero(Reachable.isInteractable(caishen) ? 1 : 0)) {
                    return this.interactNearestAltar();
                }

                natures.useOn(caishen);
            }
        }

        return ((0x9d ^ 0x9c) & (0x3f ^ 0x3d) & 1) != 0;
    }

    private boolean interactNearestAltar() {
        TileObject altar = TileObjects.getNearest(new String[]{strings[1]});
        if (isNull(altar)) {
            return ((75 ^ 83) & (32 ^ 40) & 1) != 0;
        } else {
            altar.interact(strings[2]);
            this.sleep("   ".length());
            return ((0xf ^ 2) & ~(43 ^ 41) & 1) != 0;
        }
    }

    private static boolean isNotSame(Object first, Object second) {
        if (first != second) {
            return " ".length() != 0;
        }
        return ((165 ^ 128) & ~(0x1e ^ 0x31) & 1) != 0;
    }

    private static boolean isNonZero(int value) {
        if (value != 0) {
            return " ".length() != 0;
        }
        return ((0x9d ^ 0x88) & (0x4c ^ 0x62) & 1) != 0;
    }

    private static boolean isGreater(int first, int second) {
        if (first > second) {
            return " ".length() != 0;
        }
        return ((89 ^ 95) & ~(128 ^ 190) & 1) != 0;
    }

    private static boolean isZero(int value) {
        if (value == 0) {
            return " ".length() != 0;
        }
        return ((126 ^ 95) & ~(173 ^ 138) & 1) != 0;
    }

    private static boolean isNotNull(Object value) {
        if (value != null) {
            return " ".length() != 0;
        }
        return ((149 ^ 149) & (0x11 ^ 0x3c ^ -" ".length()) & 1) != 0;
    }

    private static boolean isNull(Object value) {
        if (value == null) {
            return " ".length() != 0;
        }
        return ((0xfd ^ 0x9a ^ (0xaa ^ 0x9f)) & (84 ^ 70 ^ (52 ^ 3) ^ -" ".length()) & 1) != 0;
    }

    private static boolean isLess(int first, int second) {
        if (first < second) {
            return " ".length() != 0;
        }
        return ((0xb5 ^ 0xb7) & (0x3f ^ 0x3d) & 1) != 0;
    }

    @Inject
    public AltaringTask(ChaosAltar altar, Client client) {
        this.altar = altar;
        this.client = client;
    }

    static {
        initStrings();
    }

    // Object names, item names and the interact action used by this task
    private static void initStrings() {
        strings = new String[5];
        strings[0] = decodeXorString("", "");
        strings[1] = decodeXorString("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptWithHashedKey("", "");
        strings[4] = decodeXorString("", "");
    }

    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = "".length();
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = "".length();

        while (isLess(index, length)) {
            char c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
            if (-"  ".length() >= 0) {
                return null;
            }
        }

        return String.valueOf(result);
    }

    private static String decryptWithHashedKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private final ChaosAltar altar;

    private final Client client;
}
