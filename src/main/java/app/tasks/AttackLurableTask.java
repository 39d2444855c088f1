package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.basics.combat.Lure.LureConfig;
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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@Singleton
@TaskDesc(name = "Attacking lurable", blocking = true, priority = 2)
public class AttackLurableTask extends Task {
    private final LureTracker tracker;
    private final LureConfig config;

    private static final String[] STRINGS = new String[]{
            decrypt("", ""),
            decrypt("", "")
    };

    @Inject
    public AttackLurableTask(LureTracker tracker, LureConfig config) {
        this.tracker = tracker;
        this.config = config;
    }

    // Decodes an encrypted string constant; returns null on failure
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        if (!this.tracker.isEnabled()) {
            return false;
        }

        Player player = Players.getLocal();

        if (Objects.isNull(player)) {
            return false;
        }

        NPC lurable = this.tracker.findLurable(
                true,
                player.getInteracting() instanceof NPC ? (NPC) player.getInteracting() : null
        );

        if (Objects.isNull(lurable)) {
            return false;
        }

        if (!Equipment.contains(this.config.tagging())) {
            if (Inventory.contains(this.config.tagging())) {
                Inventory.getFirst(this.config.tagging()).interact(STRINGS[0]);
            }
            return false;
        }

        lurable.interact(STRINGS[1]);

        return true;
    }
}
