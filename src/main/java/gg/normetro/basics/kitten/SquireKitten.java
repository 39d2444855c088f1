package gg.normetro.basics.kitten;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

import app.tasks.FeedLevel;
import app.tasks.HuntCatTask;

@PluginDescriptor(
        name = "Squire Kitten Feeder",
        description = "Feeds your kitten/plays with it",
        enabledByDefault = false,
        tags = { "cat", "spice", "rfd" }
)
@SquireUtil
public class SquireKitten extends SquirePlugin {

    private static final int[] intConstants;
    private static final String[] stringConstants;

    static {
        intConstants = new int[] {
                0, 1, 2, 3, 4, 5, 6, 447, -1, 32, 7, 16, 8,
                10, 3150, 331, 327, 335, 11324, 11326, 359, 361, 377, 9, 379,
                11
        };
        stringConstants = new String[] {
                // Encrypted String Constants
                decryptXor("", ""),
                decryptDes("", ""),
                decryptDefault("", ""),
                decryptDes("", ""),
                decryptDefault("", ""),
                decryptDefault("", ""),
                decryptXor("", ""),
                decryptDefault("", ""),
                decryptDefault("", ""),
                decryptXor("", ""),
                decryptDes("", ""),
        };
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static final int varpId = intConstants[7];

    private int targetNpcId = intConstants[0];
    private FeedLevel interactMode;
    private FeedLevel useMode;
    private int lastActionTick;
    private int lastVarp = intConstants[0];
    private boolean dialogPending;

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    // Left-pads the binary form to 32 characters and parses the first 16 as the target NPC id
    private void decodeVarp(int varpValue) {
        StringBuilder bits = new StringBuilder(Integer.toBinaryString(varpValue));

        while (isLessThan(bits.length(), intConstants[9])) {
            bits.insert(intConstants[0], stringConstants[intConstants[10]]);
        }

        String npcBits = bits.substring(intConstants[0], intConstants[11]);
        this.targetNpcId = Integer.parseInt(npcBits, intConstants[2]);
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    @Override
    protected void onStop() {
        this.lastVarp = intConstants[8];
        this.targetNpcId = intConstants[8];
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    @Override
    protected void onStart() {
        syncVarp();
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (notSame(event.getType(), ChatMessageType.SPAM) && notSame(event.getType(), ChatMessageType.GAMEMESSAGE)) {
            return;
        }

        String message = Text.removeTags(event.getMessage());

        if (!isZero(message.equals(stringConstants[intConstants[0]]) ? 1 : 0) || isNonZero(message.equals(stringConstants[intConstants[1]]) ? 1 : 0)) {
            this.useMode = FeedLevel.NONE;
        }

        if (isNonZero(message.equals(stringConstants[intConstants[2]]) ? 1 : 0)) {
            this.interactMode = FeedLevel.NONE;
        }

        if (isNonZero(message.equals(stringConstants[intConstants[3]]) ? 1 : 0)) {
            this.useMode = FeedLevel.SOME;
        }

        if (isNonZero(message.equals(stringConstants[intConstants[4]]) ? 1 : 0)) {
            this.useMode = FeedLevel.EXTREME;
        }

        if (isNonZero(message.equals(stringConstants[intConstants[5]]) ? 1 : 0)) {
            this.interactMode = FeedLevel.SOME;
        }

        if (isNonZero(message.equals(stringConstants[intConstants[6]]) ? 1 : 0)) {
            this.interactMode = FeedLevel.EXTREME;
        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[] { HuntCatTask.class };
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    @Provides
    SquireKittenConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireKittenConfig.class);
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        if (isEqual(targetNpcId, intConstants[8])) {
            return;
        }

        NPC targetNpc = NPCs.getNearest(npc -> {
            boolean matches = isEqual(npc.getId(), targetNpcId) && isNonZero(stringConstants[intConstants[13]].equals(npc.getName()) ? 1 : 0) && isSame(npc.getInteracting(), Players.getLocal());
            return (matches ? intConstants[1] : intConstants[0]) != 0;
        });

        if (isNull(targetNpc)) {
            return;
        }

        if (isZero(this.dialogPending ? 1 : 0) && isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
            Dialog.chooseOption(new String[] { stringConstants[intConstants[12]] });
            return;
        }

        if (isZero(this.dialogPending ? 1 : 0) && isNonZero(Dialog.isOpen() ? 1 : 0) && isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            this.dialogPending = (intConstants[1] != 0);
            return;
        }

        int currentTick = Static.getClient().getTickCount();
        if (isAtMost(currentTick - this.lastActionTick, intConstants[5])) {
            return;
        }

        if (notSame(this.useMode, FeedLevel.NONE)) {
            int[] foodIds = new int[] {
                    intConstants[14], intConstants[15], intConstants[16], intConstants[17], intConstants[18],
                    intConstants[19], intConstants[20], intConstants[21], intConstants[22], intConstants[24]
            };

            Item food = Inventory.getFirst(foodIds);

            if (isNotNull(food)) {
                food.useOn(targetNpc);
                this.lastActionTick = currentTick;
            }
        }

        if (notSame(this.interactMode, FeedLevel.NONE)) {
            targetNpc.interact(stringConstants[intConstants[23]]);
            this.lastActionTick = currentTick;
            this.dialogPending = (intConstants[0] != 0);
        }
    }

    private void syncVarp() {
        if (notSame(Static.getClient().getGameState(), GameState.LOGGED_IN)) {
            return;
        }

        int varp = Vars.getVarp(varpId);
        if (isNotEqual(varp, intConstants[8])) {
            this.lastVarp = varp;
            decodeVarp(this.lastVarp);
        }
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged event) {
        int varp = Vars.getVarp(varpId);
        if (isEqual(varp, this.lastVarp)) {
            return;
        }

        this.lastVarp = varp;
        if (isEqual(this.lastVarp, intConstants[8])) {
            this.targetNpcId = intConstants[8];
        } else {
            decodeVarp(this.lastVarp);
        }
    }

    public FeedLevel getUseMode() {
        return this.useMode;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    public int getTargetNpcId() {
        return this.targetNpcId;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    public FeedLevel getInteractMode() {
        return this.interactMode;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    public SquireKitten() {
        this.useMode = FeedLevel.NONE;
        this.interactMode = FeedLevel.SOME;
        this.dialogPending = (intConstants[1] != 0);
    }

    private static String decryptDes(String cipherText, String secretKey) {
        try {
            // Prepare the secret key specification from the key
            byte[] key = MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(key, intConstants[12]), "DES");

            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("DES");

            // Initialize the cipher for decryption
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // Decrypt the text
            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static String decryptDefault(String cipherText, String secretKey) {
        try {
            // Prepare the secret key specification from the key
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");

            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("");

            // Initialize the cipher for decryption
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // Decrypt the text
            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static String decryptXor(String cipherText, String key) {
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder plainText = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        for (char c : cipherText.toCharArray()) {
            plainText.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(plainText);
    }
}
