/*
 * Drives slime collection one action per call. Work happens only when the plugin is not running,
 * the inventory holds item ints[2] and lacks item ints[3]. It then either interacts with the named
 * object inside the ECTOFUNTUS area, walks to the SLIME_COLLECTION area, or uses the item on the
 * nearest matching object there. A separate event handler raises the plugin's total while the
 * player is in the collection area. The static tables are built ints first, because string setup
 * and decoding read ints.
 */
package app.tasks;

import gg.normetro.basics.ectofuntus.SquireEcto;
import gg.normetro.basics.ectofuntus.SquireEctoConfig;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Collecting slime",
        priority = 10,
        blocking = true,
        register = true
)
public class SlimeCollectionTask extends EctofuntusTask {
    private static String[] strings;
    private static int[] ints;

    @Inject
    public SlimeCollectionTask(SquireEcto ecto, SquireEctoConfig config) {
        super(ecto, config);
    }

    @Override
    public boolean runStep() {
        if (ecto.getRunning()) {
            return ints[0] != 0;
        }

        if (Inventory.contains(ints[2])) {
            if (!Inventory.contains(ints[3])) {
                // The object is looked up before the area test, so a found object alone is not
                // enough to interact.
                TileObject ectofuntus = TileObjects.getNearest(object -> object.getName().equals(strings[ints[13]]));
                // If the player is in this area but no object was found, control falls through to
                // the collection-area branch below.
                if (EctoLocation.ECTOFUNTUS.isPlayerInside() && notNull(ectofuntus)) {
                    // Use whichever of the two actions the object currently offers.
                    if (ectofuntus.hasAction(strings[ints[0]])) {
                        Log.info(strings[ints[1]]);
                        ectofuntus.interact(strings[ints[4]]);
                        return ints[1] != 0;
                    } else if (ectofuntus.hasAction(strings[ints[5]])){
                        Log.info(strings[ints[6]]);
                        ectofuntus.interact(strings[ints[7]]);
                        return ints[1] != 0;
                    } else {
                        Log.info(strings[ints[8]]);
                        return ints[0] != 0;
                    }
                } else if (isZero(EctoLocation.SLIME_COLLECTION.isPlayerInside() ? 1 : 0)) {
                    // A new walk is issued only when Movement.shouldWalk() allows it; otherwise
                    // the call reports no progress.
                    if (isZero(Movement.shouldWalk() ? 1 : 0)) {
                        return ints[0] != 0;
                    }
                    Log.info(strings[ints[9]]);
                    return Movement.walkTo(EctoLocation.SLIME_COLLECTION.getLocation());
                }
                // Find the nearest object to use the item on.
                TileObject bucketOrVat = TileObjects.getNearest(strings[ints[10]]);
                if (isNull(bucketOrVat)) {
                    Log.info(strings[ints[11]]);
                    return ints[0] != 0;
                }
                // contains() above only tested presence, so the Item instance needed by useOn is
                // fetched here.
                Item slime = Inventory.getFirst(ints[2]);
                if (isNull(slime)) {
                    return ints[0] != 0;
                }
                slime.useOn(bucketOrVat);
                // ints[1] is 1, so this reports that an action was issued.
                return ints[1] != 0;
            }
        }
        return ints[0] != 0;
    }

    @Subscribe
    public void onInventoryChanged(InventoryChanged event) {
        if (isZero(EctoLocation.SLIME_COLLECTION.isPlayerInside() ? 1 : 0)) {
            return;
        }
        // Enum constants are singletons, so the reference comparison in objectsEqual is enough
        // here.
        if (objectsEqual(event.getChangeType(), InventoryChanged.ChangeType.ITEM_ADDED) && intsEqual(event.getItemId(), ints[12])) {
            // Adds ints[1], which is 1, once per matching event, whatever quantity the event
            // carries.
            ecto.setTotal(ecto.getTotal() + ints[1]);
        }
    }

    static {
        // Order matters: initStrings indexes with ints and the decoders read ints.
        initInts();
        initStrings();
    }

    /**
     * Base64-decodes data as UTF-8 text, then XORs each character with the key characters in turn,
     * starting at key index ints[0] and wrapping. With a two-character key, characters 0, 1, 2 use
     * key positions 0, 1, 0 when the start is 0.
     */
    private static String xorDecode (String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];

        for (char c : data.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return sb.toString();
    }

    /**
     * Hashes the key string, keeps the first ints[10] bytes of the digest as the DES key, and
     * initialises the cipher in mode ints[4], which is 2, the value of Cipher.DECRYPT_MODE. The
     * Base64-decoded data is decrypted and read as UTF-8. Any exception prints its stack trace and
     * returns null, so a strings slot can end up null.
     */
    private static String desDecrypt (String data, String originalKey) {
            try {
                // Derive the key from a digest of the key string.
                SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
                        MessageDigest.getInstance( "" ).digest(originalKey.getBytes(StandardCharsets.UTF_8)
                        ), ints[10]),
                        "DES"
                );

                // Actually decrypt the string and return it.
                Cipher cipher = Cipher.getInstance( "DES" );
                cipher.init(ints[4], key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace( );
                return null;
            }
    }

    /**
     * Differs from desDecrypt in passing the whole digest as key material instead of a truncated
     * copy. Failures are handled the same way, with a printed stack trace and a null result.
     */
    private static String desDecryptEmptyKey (String data, String originalKey) {
        try {
            // Derive the key from a digest of the key string.
            SecretKeySpec key = new SecretKeySpec(MessageDigest
                    .getInstance( "" )
                    .digest(originalKey.getBytes(StandardCharsets.UTF_8)
                    ), ""
            );

            // Actually decrypt the string and return it.
            Cipher cipher = Cipher.getInstance( "" );
            cipher.init(ints[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace( );
            return null;
        }
    }

    private static boolean intsEqual(int left, int right) {
        return left == right;
    }

    private static boolean objectsEqual(Object left, Object right) {
        return left == right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean notNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static void initStrings() {
        // The array is sized by ints[14], and only the slots assigned below are set, so any others
        // stay null.
        strings = new String[ints[14]];
        strings[ints[0]] = desDecrypt( "", "" );
        strings[ints[1]] = xorDecode( "", "" );
        strings[ints[4]] = desDecrypt( "", "" );
        strings[ints[5]] = xorDecode( "", "" );
        strings[ints[6]] = desDecrypt( "", "" );
        strings[ints[7]] = desDecryptEmptyKey( "", "" );
        strings[ints[8]] = xorDecode( "", "" );
        strings[ints[9]] = desDecrypt( "", "" );
        strings[ints[10]] = desDecrypt( "", "" );
        strings[ints[11]] = desDecryptEmptyKey( "", "" );
        strings[ints[13]] = desDecrypt( "", "" );
    }

    private static void initInts() {
        // Some slots hold item ids compared against the inventory, others serve as indices into
        // strings, and ints[1] doubles as the increment and the true result.
        ints = new int[15];
        ints[0] = (0x7F ^ 0x23) & ~(0x7A ^ 0x26);
        ints[1] = 1;
        ints[2] = ~0x1060 & 0x17E5;
        ints[3] = -(~0x488 & 0x44D9) & (~0x1800 & 0x5FDB);
        ints[4] = 0x2;
        ints[5] = 0x3;
        ints[6] = 43 + 104 - 91 + 72 ^ 59 + 36 - 6 + 43;
        ints[7] = 0x19 ^ 0x21 ^ 0x5B ^ 0x66;
        ints[8] = 0xB5 ^ 0xB3;
        ints[9] = 0x9 ^ 0x64 ^ 0xA9 ^ 0xC3;
        ints[10] = 0xA9 ^ 0xA1;
        ints[11] = 0x8D ^ 0x84;
        ints[12] = -(~0x11CA & 0x3BCB) & (~0x541 & 0x3FFF);
        ints[13] = 0x53 ^ 0x59;
        ints[14] = 0x3D ^ 0x36;
    }
}
