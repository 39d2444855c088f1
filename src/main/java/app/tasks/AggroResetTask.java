package app.tasks;

import gg.normetro.basics.combat.AgroReset.ResetPlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Resetting aggro")
public class AggroResetTask extends Task
{
    // Encoded strings, decoded once when the class is loaded
    private static String[] strings;

    private long idleSince = -1;

    private final ResetPlugin resetPlugin;

    static
    {
        strings = new String[2];
        strings[0] = decryptDes("", "");
        strings[1] = decryptXor("", "");
    }

    @Inject
    public AggroResetTask(ResetPlugin resetPlugin)
    {
        this.resetPlugin = resetPlugin;
    }

    @Override
    public boolean run()
    {
        if (!resetPlugin.isResetting()) return false;

        long resetDiff = System.currentTimeMillis() - resetPlugin.getResetTime();
        if (resetDiff < resetPlugin.getDelays()[0])
        {
            return false;
        }

        WorldPoint resetTile = resetPlugin.getResetTile();
        Player local = Players.getLocal();
        if (resetTile == null || local.isMoving() || (local.getInteracting() != null && resetPlugin.getStartLocation().equals(local.getWorldLocation())))
            return false;

        List<NPC> npcs = NPCs.getAll(n -> n.getInteracting() == local && n.hasAction(strings[1]));
        if (!npcs.isEmpty())
        {
            NPC npc = npcs.get(0);
            if (npc != null && npc.getWorldLocation().distanceTo2DHypotenuse(local.getWorldLocation()) <= 1)
                npc.interact(strings[0]);
            return false;
        }

        if (resetTile.equals(local.getWorldLocation()))
        {
            if (idleSince == -1)
            {
                idleSince = System.currentTimeMillis();
                return false;
            }

            long time = System.currentTimeMillis() - idleSince;
            if (time < resetPlugin.getDelays()[1]) return false;

            Movement.walk(resetPlugin.getStartLocation());
            resetPlugin.reset();
            idleSince = -1;
        }
        else
        {
            Movement.walk(resetTile);
        }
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
}
