/*
 * Runs a game-client task that alternates between chopping the configured tree and burning its
 * logs along a straight east-west row of tiles. Each call to run picks the mode from the inventory
 * and the planned row. It then either clicks the nearest tree or plans a row, walks to that row's
 * easternmost free tile and uses a log on a second item there. The row, the anchor taken from the
 * player's position on the first row search, the mode flag and two tick stamps persist across
 * calls. The static block must fill the integer table before the string table, because the decode
 * helpers and the string slots are indexed through it.
 */
package app.tasks;

import gg.normetro.basics.chopburn.ChopBurnConfig;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@SquireUtil
@TaskDesc(name = "Chopping and burning")
public class ChopBurnTask extends Task {

    private final ChopBurnConfig config;

    /**
     * True while in burning mode. It is set when the inventory is full, and cleared together with
     * candidateTiles once the logs run out or both the row and the log count drop low.
     */
    private boolean fullInventory;
    /**
     * Row of tiles chosen for burning. Null means no row is planned, and the next burning call
     * builds one instead of acting.
     */
    private List<WorldPoint> candidateTiles;

    /**
     * Client tick of the last tree click, or of the last tick the player was seen animating.
     * Clicks wait until more than 4 ticks have passed since this stamp.
     */
    private int lastInteractTick;
    /**
     * Client tick of the last burn attempt, used to space attempts at least 4 ticks apart.
     */
    private int lastUseTick;

    /**
     * Set from the player's location on the first row search and not cleared afterwards. Before
     * that, tree searches start from the player's current tile.
     */
    private WorldPoint anchorPoint;

    private static int[] intConstants;
    /**
     * Five decoded strings. Slot 0 names the item that logs are used on, and slot 1 is the action
     * passed to the tree interaction.
     */
    private static String[] decryptedStrings;

    private static final String chopVerb;

    private static final String burnVerb;

    private static final String treeLabel;

    private static final int maxLogs;

    private static final int searchRadius;

    static {
        // Order matters: initStrings sizes and indexes its array through intConstants, and the
        // assignments below read both tables.
        initConstants();
        initStrings();
        treeLabel = decryptedStrings[intConstants[7]];
        chopVerb = decryptedStrings[intConstants[8]];
        // With the table values, maxLogs is 20 and searchRadius is 6.
        maxLogs = intConstants[4];
        searchRadius = intConstants[2];
        burnVerb = decryptedStrings[intConstants[6]];
    }

    private static String decryptDes(final String encrypted, final String keyText) {
        try {
            // The key is the hash of the key text cut to its first 8 bytes (slot 10), the key
            // length DES expects.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Slot 7 is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[7], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the stack trace is printed and null is returned, so that string slot
            // stays null.
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isSameRef(final Object a, final Object b) {
        // Identity comparison is sufficient for enum constants such as Direction.
        return a == b;
    }

    // Grows a horizontal line of tiles from the anchor, trying west first, then east.
    private List<WorldPoint> collectLine(final WorldPoint anchor) {
        List<WorldPoint> line = new ArrayList<>();
        // The anchor is kept without checks; only the tiles added after it are tested for
        // blockage.
        line.add(anchor);

        // The row is capped by the logs held and by maxLogs: with 7 logs the cap is min(7, 20) =
        // 7. With no logs the cap is 0, the loop never runs, and only the anchor is returned.
        int maxSize = Math.min(Inventory.getCount(config.tree().getLogName()), maxLogs);
        while (isLessThan(line.size(), maxSize)) {
            // West is tried first and east only when west fails, because || short-circuits. Each
            // pass adds at most one tile, and the loop stops when neither side can grow. Example:
            // an anchor at x=100 with cap 3 and a wall at x=98 gains 99 from the west, then 101
            // from the east.
            if (!isZero(extendLine(line, Direction.WEST) ? intConstants[3] : intConstants[1]) || !isZero(extendLine(line, Direction.EAST) ? intConstants[3] : intConstants[1])) {
                continue;
            }
            break;
        }

        return line;
    }

    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }

    private boolean extendLine(final List<WorldPoint> line, final Direction direction) {
        // Growing from the current westernmost or easternmost tile keeps the row contiguous.
        WorldPoint edge = findEdgeTile(direction, line);
        WorldPoint adjacent = adjacentTile(edge, direction);
        boolean valid = canStepBetween(edge, adjacent, direction);

        // A blocked step leaves the row untouched and reports false.
        if (isZero(valid ? intConstants[3] : intConstants[1])) return intConstants[1] != 0;

        line.add(adjacent);
        return intConstants[3] != 0;
    }

    private WorldPoint findEdgeTile(final Direction direction, final List<WorldPoint> line) {
        // East takes the largest x; every other direction takes the smallest x.
        if (isSameRef(direction, Direction.EAST)) {
            return line.stream().max(Comparator.comparingInt(WorldPoint::getX)).get();
        }
        return line.stream().min(Comparator.comparingInt(WorldPoint::getX)).get();
    }

    private static String decryptWithDigestKey(final String encrypted, final String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[7], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        // The array has 5 slots (slot 9), filled at indices 0 to 4.
        decryptedStrings = new String[intConstants[9]];
        decryptedStrings[intConstants[1]] = decryptDes("", "");
        decryptedStrings[intConstants[3]] = decryptWithDigestKey("", "");
        decryptedStrings[intConstants[7]] = decryptXor("", "");
        decryptedStrings[intConstants[8]] = decryptXor("", "");
        decryptedStrings[intConstants[6]] = decryptXor("", "");

    }

    // Easternmost tile of the line that has no game object on it.
    private Optional<WorldPoint> findTreeTile(final List<WorldPoint> line) {
        // A tile counts as free only when no GameObject reports that exact location. Once an
        // object appears on the chosen tile, the next call picks the easternmost tile still free,
        // and the result is empty when every tile is occupied.
        return line.stream()
                .filter(point -> isZero(TileObjects.getAll(object -> isNonZero(object instanceof GameObject ? intConstants[3] : intConstants[1]) && isNonZero(object.getWorldLocation().equals(point) ? intConstants[3] : intConstants[1])).size()))
                .max(Comparator.comparingInt(WorldPoint::getX));
    }

    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }

    private boolean canStepBetween(final WorldPoint edge, final WorldPoint adjacent, final Direction direction) {
        int originFlag = Reachable.getCollisionFlag(edge);
        int nextFlag = Reachable.getCollisionFlag(adjacent);

        // The step is rejected if any GameObject stands on the target tile. Otherwise the
        // collision flags of both tiles are checked for movement in that direction.
        return isZero(TileObjects.getAll(object -> isNonZero(object instanceof GameObject ? intConstants[3] : intConstants[1]) && isNonZero(object.getWorldLocation().equals(adjacent) ? intConstants[3] : intConstants[1])).size())
                && isNonZero(Reachable.canWalk(direction, originFlag, nextFlag) ? intConstants[3] : intConstants[1]);
    }

    private static boolean isGreaterThan(final int a, final int b) {
        return a > b;
    }

    private List<WorldPoint> findBestLine() {
        if (isNull(anchorPoint)) {
            anchorPoint = Players.getLocal().getWorldLocation();
        }

        // Rows are searched starting 3 tiles south of the anchor (slot 0 is -3).
        WorldPoint anchored = anchorPoint.dy(intConstants[0]);
        List<WorldPoint> bestLine = collectLine(anchored);

        // Offsets 0 to 5 are tried north and south, so rows from anchor y-8 to y+2 are compared.
        // Only a strictly longer row replaces the best, so on ties the row nearer the starting row
        // wins, north before south.
        for (int i = intConstants[1]; isLessThan(i, intConstants[2]); i++) {
            List<WorldPoint> northLine = collectLine(anchored.dy(i));
            if (isGreaterThan(northLine.size(), bestLine.size())) {
                bestLine = northLine;
            }
            List<WorldPoint> southLine = collectLine(anchored.dy(-i));
            if (isGreaterThan(southLine.size(), bestLine.size())) {
                bestLine = southLine;
            }
        }

        return bestLine;
    }

    @Inject
    public ChopBurnTask(final ChopBurnConfig config) {
        this.config = config;
    }

    private static boolean isZero(final int v) {
        return v == 0;
    }

    private static void initConstants() {
        intConstants = new int[11];

        // Values by slot: 0=-3, 1=0, 2=6, 3=1, 4=20, 5=-1, 6=4, 7=2, 8=3, 9=5, 10=8. For slot 4, +
        // binds tighter than ^, giving 181 ^ 161 = 20.
        intConstants[0] = -"   ".length();
        intConstants[1] = "  ".length() & ("  ".length() ^ -" ".length());
        intConstants[2] = 0x13 ^ 0x1d ^ (0x56 ^ 0x5e);
        intConstants[3] = " ".length();
        intConstants[4] = 116 + 96 - 137 + 106 ^ 40 + 155 - 159 + 125;
        intConstants[5] = -" ".length();
        intConstants[6] = 0x4a ^ 0x57 ^ (0xd ^ 0x14);
        intConstants[7] = "  ".length();
        intConstants[8] = "   ".length();
        intConstants[9] = 0x4c ^ 0x59 ^ (0x15 ^ 5);
        intConstants[10] = 0x3e ^ 0x36;
    }

    private static boolean isAtMost(final int a, final int b) {
        return a <= b;
    }

    private WorldPoint adjacentTile(final WorldPoint edge, final Direction direction) {
        if (isSameRef(direction, Direction.EAST)) {
            return edge.dx(intConstants[3]);
        }
        // Slot 5 is -1, so any direction other than east steps one tile west.
        return edge.dx(intConstants[5]);
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static String decryptXor(String encrypted, final String keyText) {
        // The input is Base64-decoded first; then each character is XORed with the key characters
        // in a repeating cycle, starting at key index 0.
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decrypted = new StringBuilder();
        int keyPosition = intConstants[1];
        char[] keyChars = keyText.toCharArray();
        for (char byteVal : encrypted.toCharArray()) {
            decrypted.append((char) (byteVal ^ keyChars[keyPosition % keyChars.length]));
            keyPosition++;
        }

        return String.valueOf(decrypted);
    }

    private static boolean isNonZero(final int v) {
        return v != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    public boolean run() {
        if (isNonZero(Inventory.isFull() ? intConstants[3] : intConstants[1])) {
            fullInventory = intConstants[3] != 0;
        } else {
            // When the inventory is not full, burning mode survives only while a row is planned.
            if (isNotNull(candidateTiles)) {
                String[] chopRequest = new String[intConstants[3]];
                chopRequest[intConstants[1]] = config.tree().getLogName();

                // Example: with 3 logs and a 2-tile row both tests fail and the task returns to
                // chopping. With 3 logs and a 5-tile row it keeps burning until the log count
                // reaches 0.
                if (!isAtMost(Inventory.getCount(chopRequest), intConstants[6]) || isAtLeast(candidateTiles.size(), intConstants[6])) {
                    String[] chopRequest2 = new String[intConstants[3]];
                    chopRequest2[intConstants[1]] = config.tree().getLogName();

                    if (isZero(Inventory.getCount(chopRequest2))) {
                        candidateTiles = null;
                        fullInventory = intConstants[1] != 0;
                    }
                } else {
                    candidateTiles = null;
                    fullInventory = intConstants[1] != 0;
                }
            } else {
                candidateTiles = null;
                fullInventory = intConstants[1] != 0;
            }
        }

        Player local = Players.getLocal();
        int currentTick = Static.getClient().getTickCount();

        if (isNonZero(fullInventory ? intConstants[3] : intConstants[1])) {
            if (isNull(candidateTiles)) {
                // Planning uses the whole call and false is returned; acting starts on the next
                // call.
                candidateTiles = findBestLine();
            } else {
                Optional<WorldPoint> anchor = findTreeTile(candidateTiles);

                // With no free tile left, the row is dropped so a new one is planned while burning
                // mode stays on.
                if (isNonZero(anchor.isEmpty() ? intConstants[3] : intConstants[1])) {
                    candidateTiles = null;
                    return intConstants[1] != 0;
                }

                if (isZero(local.getWorldLocation().equals(anchor.get()) ? intConstants[3] : intConstants[1])) {
                    // A walk is issued only while the player stands still, so it is not repeated
                    // on every call.
                    if (isNonZero(local.isMoving() ? intConstants[3] : intConstants[1])) {
                        return intConstants[1] != 0;
                    }
                    Movement.walkTo(anchor.get());
                } else {
                    // A log is used only when the animation is -1. The stamp updates either way,
                    // so a busy player is rechecked 4 ticks later.
                    if (isAtLeast(currentTick - lastUseTick, intConstants[6])) {
                        int idle = intConstants[5];
                        if (isEqual(local.getAnimation(), idle)) {
                            String[] firstQuery = new String[intConstants[3]];
                            firstQuery[intConstants[1]] = config.tree().getLogName();
                            Item toBurn = Inventory.getFirst(firstQuery);
                            String[] secondQuery = new String[intConstants[3]];
                            secondQuery[intConstants[1]] = decryptedStrings[intConstants[1]];
                            toBurn.useOn(Inventory.getFirst(secondQuery));
                        }
                        lastUseTick = currentTick;
                    }
                }
            }
        } else {
            // With a stamp at tick 100, tick 104 returns early and tick 105 proceeds.
            if (isAtMost(currentTick - lastInteractTick, intConstants[6])) return intConstants[1] != 0;

            int idle = intConstants[5];
            if (isNotNull(local) && isEqual(local.getAnimation(), idle)) {
                // The tree search starts from the anchor once one exists, so chopping stays near
                // the starting spot.
                WorldPoint origin = isNull(anchorPoint) ? local.getWorldLocation() : anchorPoint;
                String[] treeLookup = new String[intConstants[3]];
                treeLookup[intConstants[1]] = config.tree().getTreeName();
                TileObject activeTree = TileObjects.getNearest(origin, treeLookup);

                if (isNotNull(activeTree)) {
                    activeTree.interact(decryptedStrings[intConstants[3]]);
                    lastInteractTick = currentTick;
                    // This is the only path that returns true; every other path returns false.
                    return intConstants[3] != 0;
                }
            } else if (isNotNull(local)) {
                // While the player animates, the stamp keeps moving, so the next click comes more
                // than 4 ticks after the player was last seen animating.
                lastInteractTick = currentTick;
            }
        }

        return intConstants[1] != 0;
    }

    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }
}
