/*
 * Picks up ground items that the looter has marked as targets when their id is on the configured
 * custom list. run walks the looter's targets in order and handles only the first custom one it
 * finds. It looks for an item with that id on the target's exact tile and within loot range. If
 * that item is missing or too far away, the run returns false without trying later targets. With a
 * full inventory, it either takes a stackable item already held or interacts with an inventory
 * item offering a certain action. Either way, one action happens per run.
 */
package app.tasks;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting custom items")
public class CustomLootTask extends Task {
    private final SquireLooter looter;
    /**
     * Provides lootRange() as the maximum tile distance and custom() as the raw id list.
     */
    private final LooterConfig config;

    @Inject
    public CustomLootTask(SquireLooter looter, LooterConfig config) {
        this.looter = looter;
        this.config = config;
    }

    @Override
    public boolean run() {
        for (LootTarget target : looter.getLootTargets()) {
            if (!isCustomItem(target.getItemId())) {
                continue;
            }
            // Both the id and the world location must match, so an identical item on a
            // neighbouring tile is ignored.
            TileItem item = TileItems.getNearest(i -> i.getId() == target.getItemId() && i.getWorldLocation().equals(target.getLocation()));
            if (item == null) {
                // Returning here ends the loop, so no later target is tried in this run.
                return false;
            }
            if (item.distanceTo(Players.getLocal().getWorldLocation()) > config.lootRange()) {
                return false;
            }
            if (Inventory.isFull()) {
                // A stackable item already in the inventory still fits
                if (item.isStackable() && Inventory.contains(item.getId())) {
                    item.interact(decryptDes("", ""));
                    return true;
                }
                Item itemToDrop = Inventory.getFirst(i -> i.hasAction(decryptDes("", "")));
                if (itemToDrop == null) {
                    // If no inventory item has the decoded action, nothing happens and the run
                    // reports false.
                    return false;
                }
                itemToDrop.interact(decrypt("", ""));
                // The run ends after this interaction, and the ground item is not picked up in the
                // same run.
                return true;
            }

            item.interact(decrypt("", ""));
            // Prints the price times the quantity, followed directly by the name with no
            // separator; price 100, quantity 3 and name "Bones" print "300Bones".
            System.out.println(new StringBuilder(String.valueOf(Prices.getItemPrice(item.getId()) * item.getQuantity())).append(String.valueOf(item.getName())).toString());
            return true;
        }

        return false;
    }

    private int[] parseCustomItemIds() {
        // An empty setting yields no ids, so isCustomItem is false for every target.
        if (config.custom().isEmpty()) {
            return new int[0];
        }

        String[] customItemIds = config.custom().split(decrypt("", ""));
        int[] ids = new int[customItemIds.length];
        for (int i = 0; i < customItemIds.length; i++) {
            // Non-numeric pieces become -1 rather than throwing, so one bad entry doesn't stop the
            // rest from parsing.
            ids[i] = customItemIds[i].trim().matches("\\d+") ? Integer.parseInt(customItemIds[i].trim()) : -1;
        }
        return ids;
    }

    private boolean isCustomItem(int itemId) {
        // The list is reparsed on each call, once per target checked, so config edits take effect
        // immediately.
        int[] customItemIds = parseCustomItemIds();
        for (int id : customItemIds) {
            if (id == itemId) {
                return true;
            }
        }
        return false;
    }

    // Decrypts Base64 ciphertext with the full digest of the secret as key
    private static String decrypt(String str, String secret)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("");
            // The whole digest is the key here, rather than the 8-byte cut used by decryptDes;
            // failures print and return null.
            SecretKeySpec secretKey = new SecretKeySpec(digest.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 DES ciphertext with a key cut from the digest of the secret
    private static String decryptDes(String str, String secret)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("");
            // Only the first 8 bytes of the digest become the DES key; mode 2 decrypts.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest.digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
