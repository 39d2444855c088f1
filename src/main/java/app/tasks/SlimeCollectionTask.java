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
    private static String[] s;
    private static int[] i;

    @Inject
    public SlimeCollectionTask(SquireEcto ecto, SquireEctoConfig config) {
        super(ecto, config);
    }

    @Override
    public boolean runStep() {
        if (ecto.getRunning()) {
            return i[0] != 0;
        }

        if (Inventory.contains(i[2])) {
            if (!Inventory.contains(i[3])) {
                TileObject ectofuntus = TileObjects.getNearest(o -> o.getName().equals(s[i[13]]));
                if (EctoLocation.ECTOFUNTUS.isPlayerInside() && NotNull(ectofuntus)) {
                    // Use whichever of the two actions the object currently offers.
                    if (ectofuntus.hasAction(s[i[0]])) {
                        Log.info(s[i[1]]);
                        ectofuntus.interact(s[i[4]]);
                        return i[1] != 0;
                    } else if (ectofuntus.hasAction(s[i[5]])){
                        Log.info(s[i[6]]);
                        ectofuntus.interact(s[i[7]]);
                        return i[1] != 0;
                    } else {
                        Log.info(s[i[8]]);
                        return i[0] != 0;
                    }
                } else if (IsZero(EctoLocation.SLIME_COLLECTION.isPlayerInside() ? 1 : 0)) {
                    if (IsZero(Movement.shouldWalk() ? 1 : 0)) {
                        return i[0] != 0;
                    }
                    Log.info(s[i[9]]);
                    return Movement.walkTo(EctoLocation.SLIME_COLLECTION.getLocation());
                }
                // Find the nearest object to use the item on.
                TileObject bucketOrVat = TileObjects.getNearest(s[i[10]]);
                if (IsNull(bucketOrVat)) {
                    Log.info(s[i[11]]);
                    return i[0] != 0;
                }
                Item slime = Inventory.getFirst(i[2]);
                if (IsNull(slime)) {
                    return i[0] != 0;
                }
                slime.useOn(bucketOrVat);
                return i[1] != 0;
            }
        }
        return i[0] != 0;
    }

    @Subscribe
    public void onInventoryChanged(InventoryChanged e) {
        if (IsZero(EctoLocation.SLIME_COLLECTION.isPlayerInside() ? 1 : 0)) {
            return;
        }
        if (ObjectsEqual(e.getChangeType(), InventoryChanged.ChangeType.ITEM_ADDED) && IntsEqual(e.getItemId(), i[12])) {
            ecto.setTotal(ecto.getTotal() + i[1]);
        }
    }

    static {
        initInts();
        initStrings();
    }

    private static String xorDecode (String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = i[0];

        for (char sChar : data.toCharArray()) {
            sb.append((char) (sChar ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return sb.toString();
    }

    private static String desDecrypt (String data, String originalKey) {
            try {
                // Derive the key from a digest of the key string.
                SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
                        MessageDigest.getInstance( "" ).digest(originalKey.getBytes(StandardCharsets.UTF_8)
                        ), i[10]),
                        "DES"
                );

                // Actually decrypt the string and return it.
                Cipher cipher = Cipher.getInstance( "DES" );
                cipher.init(i[4], key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace( );
                return null;
            }
    }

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
            cipher.init(i[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace( );
            return null;
        }
    }

    private static boolean IntsEqual(int A, int B) {
        return A == B;
    }

    private static boolean ObjectsEqual(Object A, Object B) {
        return A == B;
    }

    private static boolean IsZero(int A) {
        return A == 0;
    }

    private static boolean NotNull(Object object) {
        return object != null;
    }

    private static boolean IsNull(Object object) {
        return object == null;
    }

    private static boolean IsLess(int a, int b) {
        return a < b;
    }

    private static boolean IsTrue(int b) {
        return b != 0;
    }

    private static void initStrings() {
        s = new String[i[14]];
        s[i[0]] = desDecrypt( "", "" );
        s[i[1]] = xorDecode( "", "" );
        s[i[4]] = desDecrypt( "", "" );
        s[i[5]] = xorDecode( "", "" );
        s[i[6]] = desDecrypt( "", "" );
        s[i[7]] = desDecryptEmptyKey( "", "" );
        s[i[8]] = xorDecode( "", "" );
        s[i[9]] = desDecrypt( "", "" );
        s[i[10]] = desDecrypt( "", "" );
        s[i[11]] = desDecryptEmptyKey( "", "" );
        s[i[13]] = desDecrypt( "", "" );
    }

    private static void initInts() {
        i = new int[15];
        i[0] = (0x7F ^ 0x23) & ~(0x7A ^ 0x26);
        i[1] = 1;
        i[2] = ~0x1060 & 0x17E5;
        i[3] = -(~0x488 & 0x44D9) & (~0x1800 & 0x5FDB);
        i[4] = 0x2;
        i[5] = 0x3;
        i[6] = 43 + 104 - 91 + 72 ^ 59 + 36 - 6 + 43;
        i[7] = 0x19 ^ 0x21 ^ 0x5B ^ 0x66;
        i[8] = 0xB5 ^ 0xB3;
        i[9] = 0x9 ^ 0x64 ^ 0xA9 ^ 0xC3;
        i[10] = 0xA9 ^ 0xA1;
        i[11] = 0x8D ^ 0x84;
        i[12] = -(~0x11CA & 0x3BCB) & (~0x541 & 0x3FFF);
        i[13] = 0x53 ^ 0x59;
        i[14] = 0x3D ^ 0x36;
    }
}
