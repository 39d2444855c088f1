package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Talking to NPC", priority = 10, blocking = true)
public class TalkToNpc extends Task {
    private int walkAttempts;
    private final SquireQuestHelper questHelper;
    // Encrypted string table, filled in the static initializer
    private static String[] strings;

    @Inject
    public TalkToNpc(final SquireQuestHelper questHelper){
        this.questHelper = questHelper;
    }

    @Override
    public boolean run() {
        if (Dialog.isOpen() && !questHelper.isDialogOpen())
            return false;

        if (!this.questHelper.getTargetName().equals(strings[0]))
            return false;

        if (questHelper.hasAnyOption(strings[1], strings[2], strings[3]))
            return false;

        if (!Movement.shouldWalk())
            return false;

        final NPC npc = questHelper.findNearestNpc();
        if (npc == null)
            return questHelper.walkToTarget();

        if (!Reachable.isInteractable(npc) && walkAttempts < 5) {
            walkAttempts++;
            Movement.walkTo(npc);
        } else {
            List<Integer> ids = questHelper.getClientFilteredIds();
            if (!ids.isEmpty()) {
                Item item = Inventory.getFirst(candidate -> ids.contains(candidate.getId()));
                if (item != null) {
                    item.useOn(npc);
                    sleep(4);
                    return true;
                }
            }
            walkAttempts = 0;
            npc.interact(strings[4]);
        }

        sleep(4);
        return true;
    }

    static {
        strings = new String[5];
        strings[0] = xorDecode("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptString("", "");
        strings[4] = decryptString("", "");
    }

    private static String decryptDes(String encryptedData, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("")
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            byte[] desKey = Arrays.copyOf(keyBytes, 8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(desKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptString(String encryptedData, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("")
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encodedData, String secretKey) {
        encodedData = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedData = new StringBuilder();
        char[] secretKeyChars = secretKey.toCharArray();
        int keyIndex = 0;
        for (char c : encodedData.toCharArray()) {
            decodedData.append((char) (c ^ secretKeyChars[keyIndex % secretKeyChars.length]));
            keyIndex++;
        }
        return decodedData.toString();
    }

}
