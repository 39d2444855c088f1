package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.log.RelogConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.client.Notifier;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Notifying for player", register = true)
public class PlayerNotifyTask extends Task {

    private static boolean isNonZero(int value) {
        return value != 0;

    }

    private static void initInts() {
        int[] values = new int[4];
        values[0] = 0;
        values[1] = 1;
        values[2] = 8;
        values[3] = 2;
        intConstants = values;
    }

    private static int[] intConstants;

    static {
        initInts();
        // initStrings reads its array size, key length and cipher mode from intConstants, so it
        // must follow initInts.
        initStrings();
    }

    private static boolean referenceEquals(Object left, Object right) {
        return left == right;
    }

    private static boolean referenceNotEquals(Object left, Object right) {
        return left != right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    // Players already notified about since the last login
    private final Set<String> notifiedPlayers = new HashSet<String>();
    private final RelogConfig config;
    private final Notifier notifier;

    @Inject
    public PlayerNotifyTask(Notifier notifier, RelogConfig config) {
        this.notifier = notifier;
        this.config = config;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged gameStateChanged) {
        // Any state other than LOGGED_IN, LOADING included, empties the set, so the same names can
        // trigger a notification again after a hop, reload or relog.
        if (PlayerNotifyTask.referenceNotEquals(gameStateChanged.getGameState(), GameState.LOGGED_IN)) {
            this.notifiedPlayers.clear();
        }
    }

    @Subscribe
    public void onPlayerSpawned(PlayerSpawned playerSpawned) {
        // The local player's own spawn is ignored, matched by reference identity.
        if (PlayerNotifyTask.referenceEquals(playerSpawned.getPlayer(), Players.getLocal())) {
            return;
        }
        if (PlayerNotifyTask.isZero(this.config.notifyPlayer() ? 1 : 0)) {
            return;
        }
        String playerName = playerSpawned.getPlayer().getName();
        // Each name notifies at most once while the set lives. This check follows the notifyPlayer
        // toggle, so no names are recorded while notifications are off.
        if (PlayerNotifyTask.isNonZero(this.notifiedPlayers.contains(playerName) ? 1 : 0)) {
            return;
        }
        this.notifiedPlayers.add(playerName);
        // Every notification sends the same fixed message, and the player's name is not included.
        this.notifier.notify(stringConstants[intConstants[0]]);
    }

    private static void initStrings() {
        String[] stringArray = new String[intConstants[1]];
        stringArray[intConstants[0]] = PlayerNotifyTask.decryptDes("Q50oXedGTb/9nA4eGKuDr+VNTo6RxB9K", "AJjSw");
        stringConstants = stringArray;
    }

    @Override
    public boolean run() {
        // Always false, because all work happens in the event handlers.
        return intConstants[0] != 0;
    }

    // Decodes Base64 text encrypted with DES, keyed by the first 8 bytes of the key's MD5 hash.
    private static String decryptDes(String encrypted, String key) {
        try {
            // MD5 gives 16 bytes and DES takes an 8-byte key, so only the first 8 are kept.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * This must stay without an initializer. One here would run after the static block and discard
     * the table it built.
     */
    private static String[] stringConstants;
}
