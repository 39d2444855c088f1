package gg.normetro.basics.combat.AgroReset;

import app.tasks.AggroResetTask;
import app.tasks.PathOverlay;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Stream;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDependency;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.npcunaggroarea.NpcAggroAreaPlugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.scene.Tiles;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PluginDescriptor(
        name = "Squire Aggro Resetter",
        enabledByDefault = false
)
@PluginDependency(NpcAggroAreaPlugin.class)
@SquireUtil
public class ResetPlugin extends SquirePlugin {
    /**
     * Radius to consider a tile safe
     */
    protected static final int safeRadius = 12;

    /**
     * The time to reset at. -1 unless a reset is queued.
     */
    @Getter
    private long resetTime = -1;

    /**
     * The endTime of the aggro area
     */
    @Getter
    private Instant endTime;

    /**
     * The tile to move to for the reset
     */
    @Getter
    private WorldPoint resetTile;

    /**
     * The delays generated for the reset
     */
    @Getter
    private long[] delays;

    /**
     * Starting location
     */
    @Getter
    private WorldPoint startLocation;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private Client client;

    @Inject
    private ScheduledExecutorService executor;

    @Inject
    private NpcAggroAreaPlugin aggroAreaPlugin;

    @Inject
    private PathOverlay overlay;

    @Getter
    private boolean started = true;

    private static final Logger logger = LoggerFactory.getLogger(ResetPlugin.class);

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{AggroResetTask.class};
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        // Don't do anything if resetting
        if (isResetting()) {
            return;
        }

        // Check if area is over
        if (endTime != null) {
            if (Instant.now().isAfter(endTime)) {
                endTime = null;
                resetTime = System.currentTimeMillis();
                resetTile = findResetTile();
                delays = generateDelays();
            }
        } else {
            // Find the next aggro area
            endTime = aggroAreaPlugin.getEndTime();
        }
    }

    @Override
    protected void onStart() {
        overlayManager.add(overlay);
        getEventBus().register(overlay);
        executor.submit(() -> overlay.scanDistances());
        delays = new long[]{7500, 3500};
        endTime = aggroAreaPlugin.getEndTime();
        startLocation = Players.getLocal().getWorldLocation();
    }

    @Override
    protected void onStop() {
        resetTime = -1;
        endTime = null;
        overlayManager.remove(overlay);
        getEventBus().unregister(overlay);
    }

    /**
     * Checks whether we're currently resetting
     *
     * @return whether we're currently resetting
     */
    public boolean isResetting() {
        return resetTime != -1;
    }

    /**
     * Resets resetTime to -1 after a reset is done
     */
    public void reset() {
        resetTime = -1;
        endTime = null;
    }

    /**
     * Checks the possible locations in the area and returns the tile with the minimum distance to the player
     *
     * @return The ideal Tile to move to
     */
    private WorldPoint findResetTile() {
        WorldPoint[] safePoints = aggroAreaPlugin.getSafeCenters();

        if (safePoints.length == 0) {
            return null;
        }

        Player player = client.getLocalPlayer();
        if (player == null)
        {
            return null;
        }
        List<Tile> resetTiles = Tiles.getAll(tile -> !Reachable.isObstacle(tile.getWorldLocation()) && Stream.of(safePoints)
                .noneMatch(point -> point != null && point.distanceTo(tile.getWorldLocation()) <= safeRadius));

        return resetTiles.stream().map(Locatable::getWorldLocation)
                .min(Comparator.comparingInt(point -> point.distanceToPath(client, player.getWorldLocation())))
                .orElse(null);
    }

    /**
     * Generates random numbers using a gaussian distribution for the delays
     *
     * @return A length 2 array of delay numbers
     */
    private long[] generateDelays() {
        // Take in two 'random' points and adjust them
        double[] seconds = new double[2];

        ThreadLocalRandom rand = ThreadLocalRandom.current();
        for (int i = 0; i < seconds.length; i++) {
            seconds[i] = (15 * Math.pow(rand.nextGaussian(), 2) + 30);
            // Redraw out-of-range values, offset by 30 for the first number only
            do {
                if (seconds[i] < 0 || seconds[i] > 65)
                    seconds[i] = (15 * Math.pow(rand.nextGaussian(), 2) + ((1 - i) * 30));
                else
                    break;
            } while (true);
        }

        // Output here is seconds, we need ms
        long[] output = new long[2];
        output[0] = (long) (seconds[0] * 1000);
        output[1] = (long) (seconds[1] * 100);

        return output;
    }
}
