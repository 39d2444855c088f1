package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.combat.Cannon.CannonReloader;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Repairing cannon", priority = 5, blocking = true)
public class CannonRepairTask extends Task
{
    private final CannonReloader cannonReloader;

    // Encoded strings, decoded once when the class is loaded
    private static String[] strings;

    static
    {
        strings = new String[3];
        strings[0] = decryptXor("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptCipher("", "");
    }

    @Inject
    public CannonRepairTask(CannonReloader cannonReloader)
    {
        this.cannonReloader = cannonReloader;
    }

    @Override
    public boolean run()
    {
        TileObject cannon = TileObjects.getNearest(strings[0]);
        if (Objects.isNull(cannon)) return false;
        if (!cannon.hasAction(strings[1])) return false;

        if (Players.getLocal().isAnimating()) return true;

        cannon.interact(strings[2]);
        return true;
    }

    private static String decryptXor(String encoded, String key)
    {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray())
        {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
