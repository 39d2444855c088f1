package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating Wild Pie", priority = 10)
public class EatWildPieTask extends Task
{
    private final PrayerFlicker state;
    private static String[] lookupStrings;
    private static int[] constants;

    public boolean run() {
        if (isNonNull(this.state.getTarget()) && !isNull(this.state.getTarget().getNpc())) {
            if (isAtLeast(Skills.getBoostedLevel(Skill.SLAYER), EatWildPieTask.constants[1])) {
                return EatWildPieTask.constants[0] != 0;
            }
            final Item first = Inventory.getFirst(item -> item.getName().toLowerCase().contains(EatWildPieTask.lookupStrings[EatWildPieTask.constants[2]]));
            if (isNull(first)) {
                return EatWildPieTask.constants[0] != 0;
            }
            first.interact(EatWildPieTask.lookupStrings[EatWildPieTask.constants[0]]);
            return EatWildPieTask.constants[2] != 0;
        }
        return EatWildPieTask.constants[0] != 0;
    }

    private static boolean isNonNull(final Object o) {
        if (o != null) {
            return EatWildPieTask.constants[2] != 0;
        }
        return EatWildPieTask.constants[0] != 0;
    }

    private static void initConstants() {
        (EatWildPieTask.constants = new int[4])[0] = 0;
        EatWildPieTask.constants[1] = 91;
        EatWildPieTask.constants[2] = " ".length();
        EatWildPieTask.constants[3] = "  ".length();
    }

    private static boolean isAtLeast(final int value, final int bound) {
        if (value >= bound) {
            return EatWildPieTask.constants[2] != 0;
        }
        return EatWildPieTask.constants[0] != 0;
    }

    // Decrypts a Base64 string with a key derived from a digest of the given password
    private static String decryptString(final String encoded, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(EatWildPieTask.constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        (EatWildPieTask.lookupStrings = new String[EatWildPieTask.constants[3]])[EatWildPieTask.constants[0]] = decryptString("", "");
        EatWildPieTask.lookupStrings[EatWildPieTask.constants[2]] = decryptString("", "");
    }

    @Inject
    public EatWildPieTask(final PrayerFlicker state) {
        this.state = state;
    }

    private static boolean isNull(final Object o) {
        if (o == null) {
            return EatWildPieTask.constants[2] != 0;
        }
        return EatWildPieTask.constants[0] != 0;
    }

    static {
        initConstants();
        initStrings();
    }
}
