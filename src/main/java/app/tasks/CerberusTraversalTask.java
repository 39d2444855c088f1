package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberus;
import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Cerberus", priority = 155)
public class CerberusTraversalTask extends Task {
    private static String[] strings;
    private static int[] ints;

    private final SquireCerberus cerberus;
    private final SquireCerberusConfig config;
    private final PrayerFlicker helper;

    static {
        initInts();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[ints[10]];
        strings[ints[0]] = decryptBlowfish("+/HyCDi3D7TMrbTNbQc18A==", "uBPCf");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[3]] = decryptDes("", "");
        strings[ints[5]] = decryptDes("", "");
        strings[ints[8]] = decryptDes("", "");
        strings[ints[9]] = decryptDes("", "");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initInts() {
        ints = new int[12];
        ints[0] = (0xB9 ^ 0x87) & ~(0x01 ^ 0x3f);
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 8 ^ 0xD ^ (0xA6 ^ 0xAC);
        ints[5] = 0x7E ^ 0x7A;
        ints[6] = -(~0x108 & 0x6B59) & (~0xA2 & 0x6FFF);
        ints[7] = ~0x5200 & 0x56E4;
        ints[8] = (155 + 20 - 114 + 131) ^ (113 + 107 - 198 + 175);
        ints[9] = 0xB ^ 0xD;
        ints[10] = 0x61 ^ 0x66;
        ints[11] = 0x3C ^ 0x1A ^ (0x49 ^ 0x67);
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Inject
    public CerberusTraversalTask(final SquireCerberus cerberus, final SquireCerberusConfig config, final PrayerFlicker helper) {
        this.cerberus = cerberus;
        this.config = config;
        this.helper = helper;
    }

    private static String decryptBlowfish(String value, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            SecretKeySpec keySpec = new
                    SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode
                    (value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptDes(String value, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(md5.digest(key.getBytes(StandardCharsets.UTF_8)), ints[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (isNonZero(this.cerberus.isBusy() ? 1 : 0)) {
            return ints[0] != 0;
        }

        if (isNonZero(this.helper.isPaused() ? 1 : 0)) {
            return ints[0] != 0;
        }

        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return ints[0] != 0;
        }

        String[] npcTargets = new String[ints[1]];
        npcTargets[ints[0]] = strings[ints[0]];
        NPC cerberus = NPCs.getNearest(npcTargets);
        if (isNull(this.helper.getTarget()) && isNotNull(cerberus)) {
            this.helper.setTarget(cerberus);
        }
        if (isNotNull(cerberus)) {
            return ints[0] != 0;
        }

        if (isNotNull(this.helper.findNearestObject())) {
            Log.info(strings[ints[1]]);
            return this.helper.tryInteractNearest();
        }

        String[] entranceFilters = new String[ints[1]];
        entranceFilters[ints[0]] = strings[ints[2]];
        TileObject entrance = TileObjects.getNearest(entranceFilters);
        if (isNotNull(entrance)) {
            Log.info(strings[ints[3]]);
            WorldPoint playerLocation = Players.getLocal().getWorldLocation();
            Movement.setDestination(new WorldPoint(playerLocation.getX(), playerLocation.getY() + ints[4], playerLocation.getPlane()));
            return ints[1] != 0;
        }

        String[] pathFilters = new String[ints[1]];
        pathFilters[ints[0]] = strings[ints[5]];
        TileObject path = TileObjects.getNearest(pathFilters);
        if (isNull(path)) {
            return Movement.walkTo(new WorldPoint(ints[6], ints[7], ints[0]));
        }
        Log.info(strings[ints[8]]);
        path.interact(strings[ints[9]]);
        sleep(ints[9]);
        return ints[1] != 0;
    }
}
