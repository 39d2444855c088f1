package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Scattering ashes", priority = 9990)
public class ScatterAshes extends Task {
    private final SquireCerberusConfig config;

    @Inject
    public ScatterAshes(
            SquireCerberusConfig config
    ) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(config.scatterAshes() ? 1 : 0))
            return false;

        Item ashes = Inventory.getFirst(constants[2]);
        if (isNull(ashes))
            return false;

        ashes.interact(strings[0]);

        return true;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isZero(int value) {
        int n2 = constants[0];
        return (value ^ n2) == 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 25778;
        constants[3] = 2;
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptString("izL+0+Mgbqs=", "LTfaD");
    }

    // Decodes an encrypted string constant, keyed by the MD5 digest of the passphrase
    private static String decryptString(String encoded, String passphrase) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(passphrase.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
