/*
 * Listens for NPC spawn and despawn events and keeps at most one of each wrapper: an animation
 * watcher, an activity tracker and a state monitor. A spawn whose name passes a substring filter
 * creates the wrapper matching its exact name, and a despawn passing a second filter clears that
 * wrapper and bumps a counter. The query methods read those three fields and return false for any
 * wrapper that is absent. Every name filter comes from a static string table filled once when the
 * class loads.
 */
package app.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class NpcEventTracker {
    /**
     * Index and size values used by the static initialisers and the decoders; it must be filled
     * before strings is built.
     */
    private static int[] constants;
    // NPC names matched on spawn and despawn, decoded at class load
    private static String[] strings;
    private final Client client;
    private NpcAnimationWatcher animationWatcher;
    private NpcActivityTracker activityTracker;
    private NpcStateMonitor stateMonitor;
    /**
     * Number of matching despawns seen since construction; never reset.
     */
    private int despawnCount;

    @Inject
    public NpcEventTracker(Client client) {
        this.client = client;
    }

    /**
     * The outer contains check gates all three exact-name checks; a second spawn with the same
     * name replaces the earlier wrapper instead of adding another.
     */
    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned) {
        if (!isZero(spawned.getNpc().getName().contains(strings[0]) ? 1 : 0)) {
            if (isNonZero(spawned.getNpc().getName().equals(strings[1]) ? 1 : 0)) {
                this.animationWatcher = new NpcAnimationWatcher(spawned.getNpc());
            }

            if (isNonZero(spawned.getNpc().getName().equals(strings[2]) ? 1 : 0)) {
                this.activityTracker = new NpcActivityTracker(spawned.getNpc());
            }

            if (isNonZero(spawned.getNpc().getName().equals(strings[3]) ? 1 : 0)) {
                this.stateMonitor = new NpcStateMonitor(spawned.getNpc());
            }

        }
    }

    /**
     * Clears a wrapper whenever a despawning NPC's name matches, without checking that it is the
     * same NPC instance the wrapper holds; each cleared field adds one to the count.
     */
    @Subscribe
    public void onNpcDespawned(NpcDespawned despawned) {
        if (!isZero(despawned.getNpc().getName().contains(strings[4]) ? 1 : 0)) {
            if (isNonZero(despawned.getNpc().getName().equals(strings[5]) ? 1 : 0)) {
                this.animationWatcher = null;
                ++this.despawnCount;
            }

            if (isNonZero(despawned.getNpc().getName().equals(strings[6]) ? 1 : 0)) {
                this.activityTracker = null;
                ++this.despawnCount;
            }

            if (isNonZero(despawned.getNpc().getName().equals(strings[7]) ? 1 : 0)) {
                this.stateMonitor = null;
                ++this.despawnCount;
            }

        }
    }

    /**
     * Like the two methods after it, this returns false when its wrapper is absent, so callers
     * need no null check.
     */
    public boolean isAnimationWatcherAnimating() {
        boolean result;
        if (isNotNull(this.animationWatcher) && isNonZero(this.animationWatcher.isAnimating() ? 1 : 0)) {
            result = true;
            if ("  ".length() <= 0) {
                return false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public boolean isActivityTrackerAnimating() {
        boolean result;
        if (isNotNull(this.activityTracker) && isNonZero(this.activityTracker.isAnimating() ? 1 : 0)) {
            result = true;
            if ("   ".length() < "  ".length()) {
                return false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public boolean isStateMonitorAnimating() {
        boolean result;
        if (isNotNull(this.stateMonitor) && isNonZero(this.stateMonitor.isAnimating() ? 1 : 0)) {
            result = true;
            if (" ".length() < 0) {
                return false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * The logical OR of the three is...Animating methods: true when any wrapper that is present
     * reports animating, false when none is present or none animates.
     */
    public boolean isNpcStateUnexpected() {
        boolean result;
        if (isNotNull(this.animationWatcher) && !isZero(this.animationWatcher.isAnimating() ? 1 : 0)
                || isNotNull(this.activityTracker) && !isZero(this.activityTracker.isAnimating() ? 1 : 0)
                || isNotNull(this.stateMonitor) && isNonZero(this.stateMonitor.isAnimating() ? 1 : 0)) {
            result = true;
            if ("  ".length() == -" ".length()) {
                return false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public int getDespawnCount() {
        return this.despawnCount;
    }

    public NpcAnimationWatcher getAnimationWatcher() {
        return this.animationWatcher;
    }

    public NpcActivityTracker getActivityTracker() {
        return this.activityTracker;
    }

    public NpcStateMonitor getStateMonitor() {
        return this.stateMonitor;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Hashes the key with MessageDigest, uses the full digest as the secret key, then decrypts the
     * Base64-decoded input in mode constants[2], which is 2, the value of Cipher.DECRYPT_MODE. Any
     * failure prints the stack trace and returns null.
     */
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with a key character whose
     * index advances by one per character and wraps modulo the key length, so a three-character
     * key is reused every three characters.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int index = constants[0]; isLessThan(index, length); ++index) {
            char c = chars[index];
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            if (-" ".length() > ((0x75 ^ 0xC ^ (0x78 ^ 0x18)) & (0xF ^ 0x7E ^ (0x2A ^ 0x6D) ^ -" ".length()))) {
                return null;
            }
        }

        return String.valueOf(builder);
    }

    /**
     * DES takes an 8-byte key, so the key string's digest is cut to its first constants[8] bytes,
     * which is 8; decryption then works as in the digest-key variant, and any failure returns
     * null.
     */
    private static String decryptDesWithKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), String.valueOf("DES"));
            Cipher cipher = Cipher.getInstance(String.valueOf("DES"));
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    static {
        // Order matters: initStrings sizes its array and takes every index from constants.
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        // Eight slots, matching the indices 0 to 7 read by the event handlers: 0 to 3 on spawn and
        // 4 to 7 on despawn.
        strings = new String[constants[8]];
        strings[constants[0]] = decodeXor("", "");
        strings[constants[1]] = decryptDesWithKey("", "");
        strings[constants[2]] = decryptDesWithKey("", "");
        strings[constants[3]] = decryptDesWithKey("", "");
        strings[constants[4]] = decryptDesWithKey("", "");
        strings[constants[5]] = decryptWithDigestKey("", "");
        strings[constants[6]] = decryptWithDigestKey("", "");
        strings[constants[7]] = decodeXor("", "");
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = ((0xB9 ^ 0xAD) & ~(0xC7 ^ 0xB3) & -" ".length()) & ((0xD8 ^ 0x95 ^ (0x17 ^ 0x36)) & (0xAA ^ 0x85 ^ (0x7C ^ 0x21) ^ -" ".length()));
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
    }
}
