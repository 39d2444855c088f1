package gg.normetro.basics.inventory;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.managers.interaction.InteractionManager;

@PluginDescriptor(
        name = "Squire Inventory Assistant",
        description = "Assist with inventory",
        enabledByDefault = false
)
@SquireUtil
public class InventoryAssistant extends SquirePlugin {

    private static final int[] intConstants;
    private static final String[] stringConstants;

    static {
        intConstants = new int[] {
                0, 1, 8, 2
        };
        stringConstants = new String[] {
                // Encrypted Strings
                decrypt("", ""),
                decrypt("", "")
        };
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    boolean dropping;

    @Override
    protected Class<?>[] tasks() {
        return new Class[intConstants[0]];
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private final Set<Item> droppedItems = new HashSet<>();

    @Inject
    InventoryAsisstantConfig config;

    @Override
    protected void onStart() {
        InteractionManager.setHelper(intConstants[1] != 0);
        this.dropping = (intConstants[0] != 0);
    }

    @Override
    protected void onStop() {
        InteractionManager.setHelper(intConstants[0] != 0);
    }

    public int[] getItemsToDrop() {
        String[] entries = this.config.itemsToDrop().split(stringConstants[intConstants[0]]);
        int[] itemIds = new int[entries.length];
        int i = intConstants[0];
        while (isLessThan(i, entries.length)) {
            try {
                itemIds[i] = Integer.parseInt(entries[i].trim());
            } catch (NumberFormatException e) {
                // An empty or non-numeric entry names no item
                itemIds[i] = -1;
            }
            ++i;
        }
        return itemIds;
    }

    public void setDropping(final boolean dropping) {
        this.dropping = dropping;
    }

    public boolean getDropping() {
        return this.dropping;
    }

    @Subscribe
    public void onGameTick(final GameTick event) {
        int dropAmountReached;
        if ((isZero(Inventory.isFull() ? 1 : 0)) && (!isAtLeast(Inventory.getCount(this.getItemsToDrop()), this.config.amountToDrop()))) {
            dropAmountReached = intConstants[0];
        } else {
            dropAmountReached = intConstants[1];
        }
        if (isZero(this.dropping ? 1 : 0) && isNonZero(dropAmountReached)) {
            this.droppedItems.clear();
            this.dropping = (intConstants[1] != 0);
        } else if (isNonZero(this.dropping ? 1 : 0) && isZero(Inventory.contains(this.getItemsToDrop()) ? 1 : 0)) {
            this.dropping = (intConstants[0] != 0);
        }
        if (isZero(this.dropping ? 1 : 0)) {
            return;
        }
        // Limits how many items are handled in a single tick
        int actionLimit = intConstants[2];
        for (final Item item : Inventory.getAll(this.getItemsToDrop())) {
            if (isNonZero(this.droppedItems.contains(item) ? 1 : 0)) {
                continue;
            }
            item.interact(stringConstants[intConstants[1]]);
            this.droppedItems.add(item);
            if (!isZero(actionLimit--)) {
                continue;
            }
            break;
        }
    }

    @Provides
    InventoryAsisstantConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(InventoryAsisstantConfig.class);
    }

    private static String decrypt(String cipherText, String secretKey) {
        try {
            // Prepare the secret key specification from the key
            byte[] key = MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(key, intConstants[2]), "DES");

            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("DES");

            // Initialize the cipher for decryption
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // Decrypt the text
            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
