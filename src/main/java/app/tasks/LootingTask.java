package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.dagannothkings.SquireDagannothKings;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting")
public class LootingTask extends Task {

    // Decoded once when the class is loaded
    private static final String[] STRINGS = {
            decryptWithDigest("", ""),
            decryptDes("", ""),
            decryptWithDigest("", ""),
            decryptWithDigest("", "")
    };

    private final SquireDagannothKings dagannothKings;

    @Inject
    public LootingTask(
            final SquireDagannothKings dagannothKings
    ) {
        this.dagannothKings = dagannothKings;
    }

    @Override
    public boolean run() {
        if (Players.getLocal().isMoving())
            return false;

        for (final LootTarget loot : dagannothKings.getLoot()) {
            final WorldPoint location = loot.getLocation();

            final TileItem item = TileItems.getFirstAt(location, loot.getItemId());
            if (item == null)
                continue;

            if (!Inventory.isFull())
                item.interact(STRINGS[0]);

            if (Inventory.isFull()) {
                if (item.isStackable() && Inventory.contains(item.getId()))
                    item.interact(STRINGS[1]);

                final Item inventoryItem = Inventory.getFirst(i -> i.hasAction(STRINGS[3]));
                if (inventoryItem == null)
                    return false;

                inventoryItem.interact(STRINGS[2]);
                return true;
            }
        }

        return true;
    }

    private static String decryptDes(String encrypted, String secret) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] clearText = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(clearText, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigest(String encrypted, String secret) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] clearText = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(clearText, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
