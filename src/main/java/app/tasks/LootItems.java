package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberus;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Looting items", priority = 10)
public class LootItems extends Task {
    private final PrayerFlicker state;

    private final SquireCerberus cerberus;

    @Inject
    private LootItems(
            SquireCerberus cerberus,
            PrayerFlicker state
    ) {
        this.cerberus = cerberus;
        this.state = state;
    }

    @Override
    public boolean run() {
        if (!state.isInTargetRegion())
            return false;

        if (isNotNull(cerberus.getLootEntries()) && !(cerberus.getLootEntries().isEmpty())) {
            Instant now = Instant.now();
            Iterator<LootTarget2> iterator = cerberus.getLootEntries().iterator();
            while (iterator.hasNext()) {
                LootTarget2 entry = iterator.next();
                if (isPositive(compareLongs(Duration.between(entry.getDropTime(), now).toMinutes(), 2))) {
                    iterator.remove();
                    continue;
                }

                TileItem nearest = TileItems.getNearest(entry.getItemName());
                if (isNull(nearest)) {
                    iterator.remove();
                    continue;
                }

                // with a full inventory only stackable or noted items already held can still be picked up
                if (isNonZero(Inventory.isFull() ? 1 : 0)
                        && !((!isZero(nearest.isStackable() ? 1 : 0) || isNonZero(nearest.isNoted() ? 1 : 0))
                        && isNonZero(Inventory.contains(nearest.getId()) ? 1 : 0))) {
                    if (isNonZero(Inventory.isFull() ? 1 : 0)) {
                        Item first = Inventory.getFirst(item -> item.hasAction(strings[2]));
                        if (isNull(first))
                            return false;

                        first.interact(strings[1]);
                        sleep(2);
                        return true;
                    }
                    continue;
                }

                if (isZero(Movement.shouldWalk() ? 1 : 0))
                    return true;

                nearest.interact(strings[0]);
                return true;
            }
            return false;
        } else
            return false;
    }

    static {
        initConstants();
        initStrings();
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 8;
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decryptString("", "");
        strings[constants[1]] = decryptString("", "");
        strings[constants[2]] = decryptString("", "");
    }

    // Decodes an encrypted string constant, keyed by the MD5 digest of the passphrase
    private static String decryptString(String encoded, String passphrase) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value) {
        int zero = constants[0];
        return (value ^ zero) == 0;
    }

    private static boolean isNonZero(int value) {
        return !isZero(value);
    }

    private static boolean isNotNull(Object value) {
        return (value == null) ^ true;
    }
    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static int compareLongs(long left, long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }
}
