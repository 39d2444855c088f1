package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling prayer", priority = 100)
public class PrayerTask extends Task
{
    private final PrayerFlicker context;
    private static int[] constants;
    private static String[] messages;

    static {
        initConstants();
        initMessages();
    }

    @Override
    public boolean run()
    {
        if (isNotNull(context.getTarget()) && !isNull(context.getTarget().getNpc())) {
            Prayer prayer;

            List<SpawnEntry> scheduledAttacks = context.getScheduledAttacks();

            //If there is a scheduled prayer, we use it.
            if (isNotNull(scheduledAttacks) && !isTrue(scheduledAttacks.isEmpty() ? 1 : 0)) {
                prayer = (scheduledAttacks.get(constants[1]).getAttackType().getPrayer());
            } else {
                prayer = context.getPrayer();
            }

            if (isNull(prayer)) {
                Log.info(messages[constants[1]]);
                Prayers.disableAll();
                return constants[0] != 0;
            }

            Prayer offensivePrayer = (shouldUsePiety() ? Prayer.PIETY : Prayer.MYSTIC_MIGHT);
            return Prayers.flick(List.of(offensivePrayer, prayer));
        }

        Prayers.disableAll();
        return constants[0] != 0;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isTrue(final int value) {
        return value != 0;
    }

    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    @Inject
    private PrayerTask(PrayerFlicker context)
    {
        this.context = context;
    }

    private static void initConstants() {
        (constants = new int[6])[0] = " ".length();
        constants[1] = ("  ".length() & ~"  ".length());
        constants[2] = 70;
        constants[3] = 3909;
        constants[4] = (0xEC ^ 0xE4);
        constants[5] = "  ".length();
    }

    private static void initMessages() {
        (messages = new String[constants[0]])[constants[1]] = decryptDes("", "");
    }

    private static String decryptDes(final String encryptedText, final String key) {
        try {
            final byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, constants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], keySpec);
            final byte[] decodedEncryptedText = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(decodedEncryptedText);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean shouldUsePiety() {
        int result;
        if (isAtLeast(Skills.getLevel(Skill.PRAYER), constants[2]) && isAtLeast(Skills.getLevel(Skill.DEFENCE), constants[2]) && isAtLeast(Vars.getBit(constants[3]), constants[4])) {
            result = constants[0];
        } else {
            result = constants[1];
            if ("   ".length() == 0) {
                return ((0x93 ^ 0xB9) & ~(0x79 ^ 0x5 ^ ((0x33 ^ 0x3E) & ~(0x76 ^ 0x44))) & " ".length()) != 0x0;
            }
        }
        return (result & 0x1) != 0x0;
    }
}
