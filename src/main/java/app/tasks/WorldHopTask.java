package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.log.RelogConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.events.WorldHopped;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.client.Static;

@TaskDesc(name = "Hopping", register = true)
public class WorldHopTask extends Task {

    private static boolean isNonZero(int value) {
        return value != 0;

    }

    private static void initInts() {
        int[] values = new int[7];
        values[0] = 0;
        values[1] = 1;
        values[2] = 2;
        values[3] = 3;
        // game ticks per minute
        values[4] = 100;
        values[5] = 4;
        values[6] = 8;
        intConstants = values;
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        // initInts must run first, because initStrings sizes and indexes its array from
        // intConstants, and the decrypt helpers read their key length and cipher mode from it.
        initInts();
        initStrings();
    }

    private static boolean intNotEquals(int left, int right) {
        return left != right;
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private int lastHopTick;
    private final RelogConfig config;

    @Inject
    public WorldHopTask(RelogConfig relogConfig) {
        this.config = relogConfig;
        // Starting from the current tick makes the timed hop wait a full interval after
        // construction instead of firing at once.
        this.lastHopTick = Static.getClient().getTickCount();
    }

    // Hops when other players are around, or when the configured number of minutes has passed since the last hop.
    private boolean shouldHop() {
        // More than one loaded player triggers a hop. The timer uses 100 ticks per minute, so 5
        // minutes hops once more than 500 ticks have passed since the last hop. A setting of 0
        // turns the timer off.
        return (WorldHopTask.isNonZero(this.config.worldHopPlayer() ? 1 : 0) && WorldHopTask.greaterThan(Players.getAll().size(), intConstants[1])) || (WorldHopTask.isNonZero(this.config.worldHopMinutes()) && WorldHopTask.greaterThan(Static.getClient().getTickCount() - this.lastHopTick, intConstants[4] * this.config.worldHopMinutes()));
    }

    private static boolean greaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Subscribe
    public void onWorldHopped(WorldHopped worldHopped) {
        // Any hop, including one not made by this task, restarts the timer.
        this.lastHopTick = Static.getClient().getTickCount();
    }

    @Override
    public boolean run() {
        // Every early return below yields false. True is returned only after a hop has been
        // requested.
        if (WorldHopTask.referenceNotEquals(Game.getState(), GameState.LOGGED_IN)) {
            return intConstants[0] != 0;
        }
        if (WorldHopTask.isZero(this.shouldHop() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        // While logging out after a set time is enabled, this task never hops.
        if (WorldHopTask.isNonZero(this.config.logOutPlayer() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        // Inside an instance the hop is skipped only when ignoreInstances is set.
        if (WorldHopTask.isNonZero(Static.getClient().isInInstancedRegion() ? 1 : 0) && WorldHopTask.isNonZero(this.config.ignoreInstances() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        World currentWorld = Worlds.getCurrentWorld();
        // Without a current world there is no location, members flag or id to compare candidates
        // against.
        if (WorldHopTask.isNull(currentWorld)) {
            return intConstants[0] != 0;
        }
        if (WorldHopTask.isNonZero(this.config.stayInRegion() ? 1 : 0)) {
            Log.info(stringConstants[intConstants[0]]);
            // Candidates must be normal worlds in the same location with the same members flag,
            // and never the current world.
            Worlds.hopTo(Worlds.getRandom(world -> WorldHopTask.isNonZero(world.isNormal() ? 1 : 0) && WorldHopTask.intEquals(world.getLocation(), currentWorld.getLocation()) && WorldHopTask.intEquals(world.isMembers() ? 1 : 0, currentWorld.isMembers() ? 1 : 0) && WorldHopTask.intNotEquals(world.getId(), currentWorld.getId())));
            return intConstants[1] != 0;
        }
        if (WorldHopTask.isNonZero(this.config.hopSpecificWorlds() ? 1 : 0)) {
            Log.info(stringConstants[intConstants[1]]);
            // The configured list is split on a separator, and each entry is trimmed and parsed as
            // a world id; blank or non-numeric entries are skipped. Any listed id may be picked,
            // including the current world.
            String[] worlds = this.config.worlds().split(stringConstants[intConstants[2]]);
            Worlds.hopTo(Worlds.getRandom(world -> Stream.of(worlds).anyMatch(string -> string.trim().matches("\\d+") && WorldHopTask.intEquals(world.getId(), Integer.parseInt(string.trim())))));
            return intConstants[1] != 0;
        }
        if (WorldHopTask.isZero(this.config.hopSpecificWorlds() ? 1 : 0) && WorldHopTask.isZero(this.config.stayInRegion() ? 1 : 0)) {
            Log.info(stringConstants[intConstants[3]]);
            // With neither option set, any normal world with the same members flag except the
            // current one qualifies, whatever its location.
            Worlds.hopTo(Worlds.getRandom(world -> WorldHopTask.isNonZero(world.isNormal() ? 1 : 0) && WorldHopTask.intEquals(world.isMembers() ? 1 : 0, currentWorld.isMembers() ? 1 : 0) && WorldHopTask.intNotEquals(world.getId(), currentWorld.getId())));
        }
        return intConstants[1] != 0;
    }

    private static void initStrings() {
        String[] stringArray = new String[intConstants[5]];
        stringArray[intConstants[0]] = WorldHopTask.decryptDes("DKfU5qye+degzCLOKu/3S0WN+9aiKgk3UaXPnxtg5H9x+yeTFoxIyQ==", "SZsDF");
        stringArray[intConstants[1]] = WorldHopTask.decryptBlowfish("shF9TY5Lr7ix5WtmBIQ1wbsTMOSfqf5js+TCS8eEV0P18/Px1b/bBQ==", "OZzWu");
        stringArray[intConstants[2]] = WorldHopTask.decryptDes("3sxQSud1b34=", "phJyF");
        stringArray[intConstants[3]] = WorldHopTask.decryptBlowfish("Ynap43yoRkF7fxsHtAhB1ON7l6gTw/cCdczxENii0rw=", "ArUCA");
        stringConstants = stringArray;
    }

    private static boolean referenceNotEquals(Object left, Object right) {
        return left != right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    // Decodes Base64 text encrypted with DES, keyed by the first 8 bytes of the key's MD5 hash.
    private static String decryptDes(String encoded, String key) {
        try {
            // MD5 gives 16 bytes and DES takes an 8-byte key, so only the first 8 are kept.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 text encrypted with Blowfish, keyed by the key's MD5 hash.
    private static String decryptBlowfish(String encoded, String key) {
        try {
            // Blowfish accepts the full 16-byte MD5 digest as its key.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
