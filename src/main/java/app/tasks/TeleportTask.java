package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Teleporting out", priority = 20, blocking = true)
public class TeleportTask extends Task
{
    // Decoded once when the class is loaded
    private static final String[] STRINGS = {
            decodeXor("", ""),
            decryptDes("", ""),
            decodeXor("", ""),
            decryptDes("", "")
    };

    private final PluginContext context;

    @Inject
    private TeleportTask(PluginContext context)
    {
        this.context = context;
    }

    @Override
    public boolean run()
    {
        NPC boss = NPCs.getNearest(8713);
        if (!new WorldArea(1830, 9889, 24, 23, 0).contains(Players.getLocal()))
            return false;

        if (boss == null)
            return false;

        if (Combat.getCurrentHealth() <= 30 && !Inventory.contains(item ->
                item.hasAction(action -> STRINGS[3].equals(action))))
            return castTeleportSpell();

        if (Prayers.getPoints() == 0 && !Inventory.contains(item ->
                item.getName()
                        .startsWith(STRINGS[1])
                        || item.getName().startsWith(STRINGS[2])))
            return castTeleportSpell();

        return false;
    }

    private boolean castTeleportSpell() {
        Spell teleport = Arrays.stream(SpellBook.Standard.values())
                .filter(spell -> spell.canCast() && spell.toString().toLowerCase().contains(STRINGS[0]))
                .findFirst()
                .orElse(null);

        if (teleport == null)
            return false;

        Magic.cast(teleport);

        return true;
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digest = messageDigest.digest(keyBytes);
            byte[] desKey = Arrays.copyOf(digest, 8);

            SecretKey keySpec = new SecretKeySpec(desKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] clearText = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(clearText, StandardCharsets.UTF_8);

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
