package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Attacking Cerberus", priority = 5)
public class AttackCerberusTask extends Task
{
    private final PrayerFlicker context;
    private final SquireCerberusConfig config;

    private static int[] constants;
    private static String[] messages;

    static {
        initConstants();
        initMessages();
    }


    @Override
    public boolean run()
    {
        if (!isNotNull(context.getTarget()) || isNull(context.getTarget().getNpc())) {
            return constants[0] != 0; // return false;
        }

        // Not interacting and not moving? Attack.
        if (isNull(Players.getLocal().getInteracting()) && isFalse(Players.getLocal().isMoving() ? 1 : 0)) {
            if (isFalse(Movement.isRunEnabled() ? 1 : 0) && isGreaterThan(Movement.getRunEnergy(), constants[1])) {
                Movement.toggleRun();
            }

            NPC npc = context.getTarget().getNpc();

            if (isNull(npc)) {
                return constants[0] != 0; // return false;
            }

            if (isTrue(context.isPaused() ? 1 : 0)) {
                context.setPaused(constants[0] != 0); // false
            }

            if (isFalse(Reachable.isInteractable(npc) ? 1 : 0)) {
                return context.tryInteractNearest();
            }

            String[] actions = new String[constants[2]];
            actions[constants[0]] = messages[constants[0]];
            if (isFalse(npc.hasAction(actions) ? 1 : 0)) {
                Player player = Players.getLocal();
                if (isFalse(context.isPaused() ? 1 : 0) && isAtLeast(player.getWorldLocation().distanceTo(npc), constants[3])) {
                    Movement.setDestination(npc.getWorldLocation());
                    return constants[2] != 0; // true
                }

                Log.info(messages[constants[2]]);
                return constants[0] != 0;
            }

            npc.interact(messages[constants[4]]);
            sleep(constants[4]);
            return constants[2] != 0;
        }

        return constants[0] != 0; // false
    }

    private static String decryptDes(final String encryptedText, final String key) {
        try {
            final byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            final byte[] decodedEncryptedText = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(decodedEncryptedText);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isGreaterThan(final int left, final int right) {
        return left > right;
    }

    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isTrue(final int n) {
        return n != 0;
    }

    @Inject
    private AttackCerberusTask(PrayerFlicker context, SquireCerberusConfig config)
    {
        this.context = context;
        this.config = config;
    }

    private static void initConstants() {
        (constants = new int[7])[0] = 0;
        constants[1] = 15;
        constants[2] = " ".length();
        constants[3] = 5;
        constants[4] = "  ".length();
        constants[5] = "   ".length();
        constants[6] = 8;
    }

    // Base64-decodes the text, then XORs it with the repeating key.
    private static String xorDecode(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            if ("   ".length() == "  ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }

    private static boolean isFalse(final int n) {
        return n == 0;
    }

    private static void initMessages() {
        (messages = new String[constants[5]])[constants[0]] = xorDecode("", "");
        messages[constants[2]] = decryptDes("", "");
        messages[constants[4]] = decryptDes("", "");
    }

}
