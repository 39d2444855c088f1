package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.query.entities.NPCQuery;

@TaskDesc(
        name = "Disturbing Kraken"
)
public class DisturbKrakenTask extends Task {

    // Decodes an encrypted string constant; returns null on failure
    private static String decrypt(String str, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(0x2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static final String[] STRINGS = new String[]{
            decrypt("", "")
    };

    public boolean run() {
        Player player = Players.getLocal();

        if (Objects.isNull(player)) {
            return false;
        }

        if (!player.isAnimating() && Objects.isNull(player.getInteracting())) {
            NPCQuery query = NPCs.query();

            // Something is already targeting the local player
            if (Objects.nonNull(
                    query.targeting(Players.getLocal()).results().nearest()
            )) {
                return false;
            }

            NPC kraken = NPCs.getNearest(
                    493
            );

            if (Objects.isNull(kraken)) {
                return false;
            }

            if (kraken.distanceTo(player) >= 10) {
                return false;
            }

            kraken.interact(STRINGS[0]);

            return true;
        }

        return false;
    }
}
