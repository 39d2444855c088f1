/*
 * Casts high-level alchemy on the first inventory item whose id is in the configured alch list,
 * handling one item per run. Each run rereads and parses the id list from the config, looks for a
 * matching inventory item, checks that the spell can be cast, casts it and then sleeps. It returns
 * false when there is no matching item or the spell can't be cast, and true after a cast.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Alching loot")
public class AlchLootTask extends Task {
    /**
     * Supplies the comma-style id list through alch(), which is reread on every run, so edits
     * apply at the next run.
     */
    private final LooterConfig config;

    /**
     * @param config
     * The configuration for the Looter script, containing the item ids to alch.
     */
    @Inject
    public AlchLootTask(LooterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        Item firstItem = Inventory.getFirst(parseAlchItemIds());
        if (firstItem == null) {
            return false;
        }

        SpellBook.Standard spellToCast = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (!spellToCast.canCast()) {
            return false;
        }

        Magic.cast(spellToCast, firstItem);
        sleep(4);

        return true;
    }

    private int[]parseAlchItemIds(){
        // An empty setting returns an empty array; splitting "" would give one blank piece, and
        // parseInt would throw on it.
        if (config.alch().isEmpty()) {
            return new int[0];
        }

        String[] alchItemIds = config.alch().split(decrypt("", ""));
        int[] ids = new int[alchItemIds.length];
        for (int i = 0; i < alchItemIds.length; i++) {
            // Each piece is trimmed, so spaces around ids are accepted; a non-numeric piece throws
            // NumberFormatException out of run, unlike the custom list, which maps such pieces to
            // -1.
            ids[i] = Integer.parseInt(alchItemIds[i].trim());
        }
        return ids;
    }

    // Decrypts Base64 DES ciphertext with a key cut from the digest of the secret
    private static String decrypt(String str, String secret)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("");
            // Only the first 8 bytes of the digest form the key, the length a DES key takes; mode
            // 2 is Cipher.DECRYPT_MODE, and any exception is printed and yields null.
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
