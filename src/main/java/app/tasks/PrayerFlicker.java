/*
 * Tracks one target NPC's combat through client events and predicts which protection prayer will
 * be needed over the coming ticks. Handlers for spawns, despawns, animations and projectiles
 * choose the target, record its spawn and wave state in an NpcSpawnTracker, and collect NPCs that
 * GhostInfo recognises into a list. onGameTick then advances the tick counter, periodically
 * recomputes a prayer from worn equipment and skill levels, rebuilds the schedule of predicted
 * attacks and sorts the tracked NPCs by position. All this state lives in instance fields shared
 * by the handlers, and reset returns it to its starting values.
 */
package app.tasks;

import com.google.common.collect.ComparisonChain;

import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.runelite.http.api.item.ItemEquipmentStats;
import net.runelite.http.api.item.ItemStats;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton scope gives the injector one shared instance, so every event handler and every caller
 * of the getters sees the same tick counter, target and lists.
 */
@Singleton
public class PrayerFlicker {
    /**
     * Messages and action names, looked up by an index that itself comes from intTable; filled
     * once by initStringTable with intTable[46] = 25 slots.
     */
    private static String[] stringTable;
    /**
     * Holds 47 numbers from initIntTable; most constants in this class, even 0 and 1, are read
     * through it, so intTable[0] is 0, intTable[1] is 1 and intTable[6] is 5.
     */
    private static int[] intTable;

    static {
        // Static initializers run in textual order, so this block must stay above the static final
        // fields below: they and initStringTable all read intTable, which would still be null
        // otherwise.
        initIntTable();
        initStringTable();
    }

    // Region IDs checked by isInTargetRegion
    private static final Set<Integer> targetRegions = Set.of(
            intTable[43],
            intTable[44],
            intTable[45]
    );

    /**
     * Each constant is read from intTable during class initialization, for example
     * attackAnimationId = intTable[27] = 4493 and calibrationLimit = intTable[34] = 1247; several
     * match the literal case labels used in the switches further down.
     */
    private static final int tickPeriod = intTable[42];
    private static final int stepSize = intTable[29];
    private static final int meleeAnimationId = intTable[36];
    private static final int rangedProjectileId = intTable[38];
    private static final int maxTrackedTicks = intTable[40];
    private static final int ghostsAnimationId = intTable[41];
    private static final int scanRadius = intTable[39];
    private static final int invalidIndex = intTable[33];
    private static final int unitsPerTick = intTable[30];
    private static final int maxDistance = intTable[32];
    public static final int calibrationLimit = intTable[34];
    private static final int magicProjectileId = intTable[31];
    private static final int attackAnimationId = intTable[27];
    private static final int spawnAnimationId = intTable[17];
    private static final int wakeAnimationId = intTable[35];
    private static final int projectileRangeLimit = intTable[37];
    private static final Logger logger = LoggerFactory.getLogger(PrayerFlicker.class);

    // Client injection
    @Inject
    private Client client;

    // Tracked NPCs and scheduled attacks
    private final List<NPC> npcs = new ArrayList<>();
    /**
     * Rebuilt from scratch by every scheduleAttacks call, so it only ever holds predictions for
     * the ten ticks after the current one.
     */
    private final List<SpawnEntry> scheduledAttacks = new ArrayList<>();

    // State fields
    private NpcSpawnTracker target;
    @Inject
    private ItemManager itemManager;
    /**
     * Starts false because intTable[0] is 0; only setPaused changes it, and within this class only
     * isPaused reads it.
     */
    private boolean paused = intTable[0] != 0;
    /**
     * Slot in the five-entry tickTimestamps ring that the next game tick writes; it cycles 0 to 4
     * because it advances modulo intTable[6] = 5.
     */
    private int tickIndex;
    /**
     * Ticks counted since the target was chosen, restarted by a spawn animation, or reset; every
     * predicted attack tick and wave tick uses this count.
     */
    private int tickCount;
    /**
     * Set to the tickCount at which a recognised NPC last spawned; onGameTick empties npcs once
     * the count runs more than 65 ticks past it.
     */
    private int flickDelay = intTable[0];

    // Attack style and prayers
    private AttackStyle style;
    /**
     * Defaults to magic, and reset restores that; updatePrayer and setPrayer overwrite it, and
     * scheduleAttacks uses it to type AUTO attacks.
     */
    private Prayer prayer = Prayer.PROTECT_FROM_MAGIC;

    // Tick measurement
    private final List<Long> tickTimestamps = new ArrayList<>();

    public NpcSpawnTracker getTarget() {
        return target;
    }

    /**
     * Picks the nearest tile object that offers the action named by stringTable[24] and that
     * Reachable reports as interactable; the ternary just turns both checks into true or false.
     */
    public TileObject findNearestObject() {
        return TileObjects.getNearest(object -> isNonZero(object.hasAction(stringTable[intTable[28]]) ? 1 : 0) && isNonZero(Reachable.isInteractable(object) ? 1 : 0) ? (1 & 1) != 0 : (intTable[0] & 1) != 0);
    }

    /**
     * Returns true only when an object was found and the local player stands at a smaller Y than
     * it; the object is then interacted with using the action in stringTable[2]. Every other path
     * logs a message and returns false.
     */
    public boolean tryInteractNearest() {
        TileObject object = findNearestObject();
        if (isNull(object)) {
            Log.info(stringTable[intTable[0]]);
            return intTable[0] != 0;
        }
        WorldPoint playerPoint = Players.getLocal().getWorldLocation();
        WorldPoint objectPoint = object.getWorldLocation();

        // Equal Y counts as not south of the object, so a player level with it or beyond it does
        // not interact.
        if (!intLessThan(playerPoint.getY(), objectPoint.getY())) {
            Log.info(stringTable[intTable[3]]);
            return intTable[0] != 0;
        }
        Log.info(stringTable[intTable[1]]);
        object.interact(stringTable[intTable[2]]);
        return intTable[1] != 0;
    }

    // Prayer calculation based on magic/def levels and gear
    private void updatePrayer() {
        // Without a target there is no NPC position for the melee range test below, so the prayer
        // is left as it was.
        if (isNull(target)) return;

        // Totals the stab, magic and ranged defence bonuses over every equipment slot; empty slots
        // and items with no stats or no equipment stats are skipped, so a player wearing nothing
        // keeps all three at zero.
        int dstab = intTable[0];
        int dmagic = intTable[0];
        int drange = intTable[0];

        ItemContainer container = client.getItemContainer(InventoryID.EQUIPMENT);
        if (isNotNull(container)) {
            Item[] items = container.getItems();
            for (int slot = intTable[0]; intLessThan(slot, items.length); slot++) {
                Item item = items[slot];
                if (isNull(item)) continue;

                // The second argument is false because intTable[0] is 0.
                ItemStats stats = itemManager.getItemStats(item.getId(), intTable[0] != 0);
                if (isNull(stats)) continue;

                ItemEquipmentStats eq = stats.getEquipment();
                if (isNull(eq)) continue;

                dstab += eq.getDstab();
                dmagic += eq.getDmagic();
                drange += eq.getDrange();
            }
        }

        int magicLevel = client.getBoostedSkillLevel(Skill.MAGIC);
        int defLevel = client.getBoostedSkillLevel(Skill.DEFENCE);
        // Each score estimates how well the player defends against one style, and the lowest score
        // wins the prayer. Example: magic 70, defence 60, magic bonus 20 gives (int)(49 + 18) + 20
        // = 87; ranged bonus 10 gives rangeCheck 70; stab bonus 30 gives meleeCheck 90, so ranged
        // is protected.
        int magicCheck = (int) (magicLevel * 0.7 + defLevel * 0.3) + dmagic;
        int rangeCheck = defLevel + drange;
        int meleeCheck = defLevel + dstab;

        if (isNotNull(client.getLocalPlayer())) {
            WorldPoint playerPoint = client.getLocalPlayer().getWorldLocation();
            WorldPoint targetPoint = target.getNpc().getWorldLocation();

            // The player counts as close when each coordinate lies from one below the target's to
            // five above it, inclusive; outside that box meleeCheck becomes Integer.MAX_VALUE
            // (intTable[26]), and since rangeCheck is then never above it, melee protection cannot
            // be chosen.
            boolean withinX = intAtLeast(playerPoint.getX(), targetPoint.getX() - intTable[1])
                    && intAtMost(playerPoint.getX(), targetPoint.getX() + intTable[6]);
            boolean withinY = intAtLeast(playerPoint.getY(), targetPoint.getY() - intTable[1])
                    && intAtMost(playerPoint.getY(), targetPoint.getY() + intTable[6]);

            if (!withinX || !withinY) {
                meleeCheck = intTable[26];
            }
        }

        // Ties favour magic first, then ranged: magic wins when it is no higher than both others,
        // ranged when it is no higher than melee.
        if (intAtMost(magicCheck, rangeCheck) && intAtMost(magicCheck, meleeCheck)) {
            prayer = Prayer.PROTECT_FROM_MAGIC;
        } else if (intAtMost(rangeCheck, meleeCheck)) {
            prayer = Prayer.PROTECT_FROM_MISSILES;
        } else {
            prayer = Prayer.PROTECT_FROM_MELEE;
        }
    }

    public int getFlickDelay() {
        return flickDelay;
    }


    /**
     * The order below matters: stale NPC lists are cleared, the tick is timed and counted, the
     * prayer may be refreshed, and only then are attacks predicted from the new tick count and the
     * NPC list is sorted for the next prediction.
     */
    @Subscribe
    private void onGameTick(GameTick tick) {
        // A missing target, or a tracker whose NPC is null, empties the tracked NPC list.
        NPC npc = isNull(target) ? null : target.getNpc();
        if (isNull(npc)) {
            npcs.clear();
        }
        // For example, with flickDelay 10 the list is emptied on every tick once tickCount reaches
        // 76.
        if (intLessThan(flickDelay + intTable[4], tickCount)) {
            npcs.clear();
        }

        // Wall-clock times of the last five ticks are kept in a ring; until five entries exist the
        // list grows, and afterwards the slot at tickIndex is overwritten.
        long now = System.currentTimeMillis();
        if (intAtMost(tickTimestamps.size(), tickIndex)) {
            tickTimestamps.add(now);
        } else {
            tickTimestamps.set(tickIndex, now);
        }

        // For each stored time, adds 600 ms (intTable[5]) times that slot's distance behind
        // tickIndex, (tickIndex - i + 5) % 5, and keeps the smallest sum; zero marks that no value
        // is held yet. Example: tickIndex 2 and i 4 give a distance of 3, so t4 + 1800.
        long minNext = 0;
        for (int i = intTable[0]; intLessThan(i, tickTimestamps.size()); i++) {
            if (isZero(compareLongs(minNext, 0))) {
                minNext = tickTimestamps.get(i)
                        + intTable[5]
                        * ((tickIndex - i + intTable[6]) % intTable[6]);
            } else {
                minNext = Math.min(
                                minNext,
                                tickTimestamps.get(i)
                                        + intTable[5]
                                        * ((tickIndex - i + intTable[6]) % intTable[6])
                );
            }
        }


        // Both counters advance after the timestamp is stored, so the following tick writes the
        // next ring slot.
        tickIndex = (tickIndex + intTable[1]) % intTable[6];
        tickCount += intTable[1];

        // With the count already incremented, the prayer is recomputed on ticks 3, 13, 23 and so
        // on, since the remainder modulo 10 must equal 3.
        if (intEquals(tickCount % intTable[7], intTable[3])) {
            updatePrayer();
        }
        scheduleAttacks();

        // Sorting by local Y and then X gives the tracked NPCs a stable order; scheduleAttacks
        // picks the first, second and last of three by this order.
        if (intGreaterThan(npcs.size(), intTable[1])) {
            npcs.sort((left, right) -> ComparisonChain.start()
                    .compare(left.getLocalLocation().getY(), right.getLocalLocation().getY())
                    .compare(left.getLocalLocation().getX(), right.getLocalLocation().getX())
                    .result());
        }
    }

    /**
     * Returns the live field, so callers see every later change and any change they make affects
     * the tracking here.
     */
    public List<NPC> getNpcs() {
        return npcs;
    }

    public List<SpawnEntry> getScheduledAttacks() {
        return scheduledAttacks;
    }

    public int getTickCount() {
        return tickCount;
    }

    public AttackStyle getStyle() {
        return style;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Unlike the spawn path in onNpcSpawned, this only replaces the tracker and leaves the tick
     * counter, schedule and timing ring untouched.
     */
    public void setTarget(NPC npc) {
        target = new NpcSpawnTracker(npc);
    }

    public Prayer getPrayer() {
        return prayer;
    }

    /**
     * Restores every mutable field except paused and the injected services, so a paused state
     * survives a reset.
     */
    public void reset() {
        prayer = Prayer.PROTECT_FROM_MAGIC;
        setStyle(null);
        setFlickDelay(intTable[0]);
        target = null;
        tickCount = intTable[0];
        tickIndex = intTable[0];
        npcs.clear();
        scheduledAttacks.clear();
        tickTimestamps.clear();
    }

    public void setFlickDelay(final int val) {
        flickDelay = val;
    }

    public void setStyle(final AttackStyle newStyle) {
        style = newStyle;
    }

    public void setPrayer(Prayer prayer) {
        this.prayer = prayer;
    }

    @Subscribe
    private void onAnimationChanged(AnimationChanged event) {
        // Animations are only tracked while a target exists, and only those of the target's own
        // NPC, compared by identity.
        if (isNull(target)) return;
        Actor actor = event.getActor();
        NPC npc = target.getNpc();

        if (isNotNull(npc) && !refNotEquals(actor, npc)) {
            int animationId = npc.getAnimation();
            // Health is refreshed and the spawn classified before the switch, even for animations
            // the switch then ignores.
            int currentHp = target.updateHealth();
            AttackStyle attackStyle = target.classifySpawn(intTable[1], currentHp);

            switch (animationId) {
                // These animations change nothing.
                case -1:
                case 4489:
                case 4490:
                    break;

                // Restarts tracking on the same NPC: a fresh tracker, tick count zero, empty
                // schedule and timing ring, then a SPAWN wave at tick 0; tracked NPCs are kept.
                case 4486:
                case 4487:
                    target = new NpcSpawnTracker(target.getNpc());
                    tickCount = intTable[0];
                    scheduledAttacks.clear();
                    tickTimestamps.clear();
                    tickIndex = intTable[0];
                    target.setWave(tickCount, AttackType.SPAWN);
                    break;

                // Wave info is cleared before the spawn is recorded, so the next triple prediction
                // starts from the null case in scheduleAttacks.
                case 4491:
                    Log.debug(stringTable[intTable[16]], tickCount,
                            target.getSpawnCount() + intTable[1],
                            currentHp, attackStyle, stringTable[intTable[17]]);
                    target.setWaveInfo(null);
                    target.recordSpawn(attackStyle);
                    target.setWave(tickCount, AttackType.MELEE);
                    break;

                case 4493:
                    Log.debug(stringTable[intTable[18]], tickCount,
                            target.getSpawnCount() + intTable[1],
                            currentHp, attackStyle, stringTable[intTable[19]]);
                    target.recordSpawn(AttackStyle.LAVA);
                    target.setWave(tickCount, AttackType.LAVA);
                    break;

                // The current tick is stored through setWaveSize; scheduleAttacks compares that
                // value with future ticks to time the three tracked NPCs' attacks.
                case 4494:
                    Log.debug(stringTable[intTable[20]], tickCount,
                            target.getSpawnCount() + intTable[1],
                            currentHp, attackStyle, stringTable[intTable[21]]);
                    target.recordSpawn(AttackStyle.GHOSTS);
                    target.setWaveSize(tickCount);
                    target.setSpawnTime(System.currentTimeMillis());
                    target.setWave(tickCount, AttackType.GHOSTS);
                    break;

                // Dropping the target makes scheduleAttacks return an empty schedule from the next
                // tick on.
                case 4495:
                    target = null;
                    npcs.clear();
                    break;

                default:
                    Log.debug(stringTable[intTable[22]], tickCount, animationId);
                    break;
            }
        }
    }

    @Subscribe
    private void onNpcSpawned(NpcSpawned event) {
        NPC npc = event.getNpc();

        // Only while no target exists, the first spawned NPC whose lower-cased name contains
        // stringTable[21] becomes the target and the tick counters, schedule and timing ring
        // restart.
        if (isNull(target)) {
            if (isNotNull(npc) && isNotNull(npc.getName()) && isNonZero(npc.getName().toLowerCase().contains(stringTable[intTable[23]]) ? 1 : 0)) {
                Log.debug(stringTable[intTable[24]], npc.getName(), npc.getId());
                target = new NpcSpawnTracker(npc);
                tickCount = intTable[0];
                tickIndex = intTable[0];
                scheduledAttacks.clear();
                tickTimestamps.clear();
            }
        }

        if (isNull(npc)) return;

        // Any spawned NPC that GhostInfo recognises is tracked and restarts the 65-tick window
        // checked in onGameTick by moving flickDelay to the current tick.
        GhostInfo info = GhostInfo.fromNpc(npc);
        if (isNotNull(info)) {
            System.out.println("" + info);
            npcs.add(npc);
            setFlickDelay(tickCount);
        }
    }

    @Subscribe
    private void onProjectileSpawned(ProjectileSpawned event) {
        if (isNull(target)) return;
        Projectile projectile = event.getProjectile();

        // The style is reclassified and stored for every projectile while a target exists,
        // including ids the switch ignores.
        int currentHp = target.updateHealth();
        AttackStyle attackStyle = target.classifySpawn(intTable[1], currentHp);
        setStyle(attackStyle);

        switch (projectile.getId()) {
            // Projectiles 34, 100 and 1248 only log, and only while NPCs are tracked; they change
            // no state.
            case 34:
                if (isZero(npcs.isEmpty() ? 1 : 0)) {
                    Log.debug(stringTable[intTable[11]], tickCount,
                            target.getSpawnCount() + intTable[1],
                            currentHp, attackStyle, stringTable[intTable[12]]);
                }
                break;

            case 100:
                if (isZero(npcs.isEmpty() ? 1 : 0)) {
                    Log.debug(stringTable[intTable[7]], tickCount,
                            target.getSpawnCount() + intTable[1],
                            currentHp, attackStyle, stringTable[intTable[13]]);
                }
                break;

            // Outside TRIPLE the spawn is recorded as AUTO; in TRIPLE the wave info becomes MAGIC,
            // which scheduleAttacks turns into ranged four ticks and melee seven ticks after this
            // wave. Either way a MAGIC wave is stored at the current tick.
            case 1242:
                Log.debug(stringTable[intTable[8]], tickCount,
                        target.getSpawnCount() + intTable[1],
                        currentHp, attackStyle, stringTable[intTable[6]]);
                if (refNotEquals(attackStyle, AttackStyle.TRIPLE)) {
                    target.recordSpawn(AttackStyle.AUTO);
                } else {
                    target.setWaveInfo(AttackType.MAGIC);
                }
                target.setWave(tickCount, AttackType.MAGIC);
                break;

            // Same handling as 1242 but for RANGED: in TRIPLE, scheduleAttacks then predicts one
            // melee attack four ticks after this wave.
            case 1245:
                logger.debug(stringTable[intTable[9]], tickCount,
                        target.getSpawnCount() + intTable[1],
                        currentHp, attackStyle, stringTable[intTable[10]]);
                if (refNotEquals(attackStyle, AttackStyle.TRIPLE)) {
                    target.recordSpawn(AttackStyle.AUTO);
                } else {
                    target.setWaveInfo(AttackType.RANGED);
                }
                target.setWave(tickCount, AttackType.RANGED);
                break;

            case 1248:
                if (isZero(npcs.isEmpty() ? 1 : 0)) {
                    Log.debug(stringTable[intTable[14]], tickCount,
                            target.getSpawnCount() + intTable[1],
                            currentHp, attackStyle, stringTable[intTable[15]]);
                }
                break;

            default:
                break;
        }
    }

    @Subscribe
    private void onNpcDespawned(NpcDespawned event) {
        NPC npc = event.getNpc();

        // Recognised NPCs leave the tracked list when they despawn, matched by whatever equality
        // NPC provides.
        GhostInfo info = GhostInfo.fromNpc(npc);
        if (isNotNull(info)) {
            System.out.println("" + info);
            npcs.remove(npc);
        }

        // A despawning NPC whose lower-cased name contains stringTable[23] resets all tracking.
        if (isNotNull(npc.getName()) && isNonZero(npc.getName().toLowerCase().contains(stringTable[intTable[25]]) ? 1 : 0)) {
            reset();
        }

        // Once no target exists, any NPCs still tracked are dropped.
        if (isNull(target) && isZero(npcs.isEmpty() ? 1 : 0)) {
            npcs.clear();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isInTargetRegion() {
        // True as soon as any loaded map region is one of the three ids in targetRegions (4883,
        // 5140, 5395); false when none match.
        for (int region : client.getMapRegions()) {
            if (isNonZero(targetRegions.contains(region) ? 1 : 0)) return intTable[1] != 0;
        }
        return intTable[0] != 0;
    }

    public boolean isAttackAnimating() {
        // True only while a target NPC exists and its current animation equals attackAnimationId,
        // which is 4493.
        return (isNotNull(target) && isNotNull(target.getNpc()) && intEquals(target.getNpc().getAnimation(), attackAnimationId) ? (intTable[1] & 1) != 0 : (intTable[0] & 1) != 0);
    }

    // Predicts the attacks due within the next ten ticks
    private void scheduleAttacks() {
        // The list is cleared before the early returns, so without a target or wave config the
        // schedule is empty.
        scheduledAttacks.clear();
        if (isNull(target)) return;
        if (isNull(target.getWaveConfig())) return;

        // Predictions are measured from the tick of the last recorded wave; the spawn type's
        // trigger delay shifts them and is zero when no spawn type is known.
        int spawnTick = target.getWaveNumber();
        int currentHp = target.updateHealth();
        AttackStyle attackStyle = target.classifySpawn(intTable[1], currentHp);

        AttackStyle spawnStyle = target.getSpawnType();
        int triggerDelay = intTable[0];

        if (isNotNull(spawnStyle)) {
            triggerDelay = spawnStyle.getTriggerDelay();
        }

        // Covers tickCount + 1 through tickCount + 10 inclusive, one iteration per future tick.
        for (int futureTick = tickCount + intTable[1]; intAtMost(futureTick, tickCount + intTable[7]); futureTick++) {
            // With three ghosts up, each one attacks a fixed number of ticks after the ghost wave
            GhostInfo info = null;

            // With exactly three NPCs tracked and the ghost wave at tick W, the first sorted NPC
            // attacks at W + 13, the second at W + 15 and the third at W + 17; for W = 40 that is
            // 53, 55 and 57. A tick with a recognised NPC skips the boss predictions, even if its
            // skill maps to no attack type.
            if (intEquals(npcs.size(), intTable[3])) {
                if (intEquals(target.getWaveSize(), futureTick - intTable[15])) {
                    info = GhostInfo.fromNpc(npcs.get(intTable[0]));
                } else if (intEquals(target.getWaveSize(), futureTick - intTable[17])) {
                    info = GhostInfo.fromNpc(npcs.get(npcs.size() - intTable[2]));
                } else if (intEquals(target.getWaveSize(), futureTick - intTable[19])) {
                    info = GhostInfo.fromNpc(npcs.get(npcs.size() - intTable[1]));
                }

                if (isNotNull(info)) {
                    switch (info.getSkill()) {
                        case ATTACK:
                            scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.GHOST_MELEE));
                            break;
                        case RANGED:
                            scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.GHOST_RANGED));
                            break;
                        case MAGIC:
                            scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.GHOST_MAGIC));
                            break;
                        default:
                            break;
                    }
                    continue;
                }
            }

            // TRIPLE predictions depend on the wave info: MAGIC gives ranged at wave + 4 and melee
            // at wave + 7, RANGED gives melee at wave + 4, and none gives magic at wave + delay +
            // 2 and ranged at wave + delay + 5. Example: wave 20, delay 3 gives magic 25, ranged
            // 28.
            if (refEquals(attackStyle, AttackStyle.TRIPLE)) {
                if (refEquals(target.getWaveInfo(), AttackType.MAGIC)) {
                    if (intEquals(spawnTick + intTable[8], futureTick)) {
                        scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.RANGED));
                    } else if (intEquals(spawnTick + intTable[10], futureTick)) {
                        scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.MELEE));
                    }
                } else if (refEquals(target.getWaveInfo(), AttackType.RANGED)) {
                    if (intEquals(spawnTick + intTable[8], futureTick)) {
                        scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.MELEE));
                    }
                } else if (isNull(target.getWaveInfo())) {
                    if (intEquals(spawnTick + triggerDelay + intTable[2], futureTick)) {
                        scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.MAGIC));
                    } else if (intEquals(spawnTick + triggerDelay + intTable[6], futureTick)) {
                        scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.RANGED));
                    }
                }
            } else if (refEquals(attackStyle, AttackStyle.AUTO)) {
                // AUTO predicts a single attack one tick after wave + delay, typed to match the
                // prayer currently chosen; with no matching prayer nothing is added.
                if (intEquals(spawnTick + triggerDelay + intTable[1], futureTick)) {
                    if (refEquals(prayer, Prayer.PROTECT_FROM_MAGIC)) {
                        scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.MAGIC));
                    } else if (refEquals(prayer, Prayer.PROTECT_FROM_MISSILES)) {
                        scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.RANGED));
                    } else if (refEquals(prayer, Prayer.PROTECT_FROM_MELEE)) {
                        scheduledAttacks.add(new SpawnEntry(futureTick, AttackType.MELEE));
                    }
                }
            }
        }
    }

    /**
     * These small helpers each return the plain result of one primitive comparison, identity test
     * or null check.
     */
    private static boolean intLessThan(int left, int right) {
        return left < right;
    }

    /**
     * Compares by identity, not equals, which suffices for the enum constants it is given here.
     */
    private static boolean refEquals(Object first, Object second) {
        return first == second;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Returns -1, 0 or 1 as left is below, equal to or above right.
     */
    private static int compareLongs(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean intAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean intGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Fills all 25 slots, 0 through 24, each through one of three decoders; the slot index comes
     * from intTable, so stringTable[intTable[28]] is slot 24. A decoder that catches an exception
     * leaves that slot null.
     */
    private static void initStringTable() {
        stringTable = new String[intTable[46]];
        stringTable[intTable[0]] = decryptDes("", "");
        stringTable[intTable[1]] = decodeXor("", "");
        stringTable[intTable[2]] = decryptWithHashedKey("", "");
        stringTable[intTable[3]] = decryptDes("", "");
        stringTable[intTable[8]] = decryptDes("", "");
        stringTable[intTable[6]] = decodeXor("", "");
        stringTable[intTable[9]] = decryptDes("", "");
        stringTable[intTable[10]] = decryptWithHashedKey("", "");
        stringTable[intTable[11]] = decryptWithHashedKey("", "");
        stringTable[intTable[12]] = decodeXor("", "");
        stringTable[intTable[7]] = decryptWithHashedKey("", "");
        stringTable[intTable[13]] = decryptWithHashedKey("", "");
        stringTable[intTable[14]] = decryptDes("", "");
        stringTable[intTable[15]] = decryptDes("", "");
        stringTable[intTable[16]] = decodeXor("", "");
        stringTable[intTable[17]] = decryptWithHashedKey("", "");
        stringTable[intTable[18]] = decryptDes("", "");
        stringTable[intTable[19]] = decryptDes("", "");
        stringTable[intTable[20]] = decryptDes("", "");
        stringTable[intTable[21]] = decodeXor("", "");
        stringTable[intTable[22]] = decryptDes("", "");
        stringTable[intTable[23]] = decodeXor("", "");
        stringTable[intTable[24]] = decryptWithHashedKey("", "");
        stringTable[intTable[25]] = decryptDes("", "");
        stringTable[intTable[28]] = decryptDes("", "");
    }

    /**
     * Hashes the key, keeps the first intTable[11] = 8 digest bytes as a DES key, and decrypts in
     * mode 2, which is Cipher.DECRYPT_MODE; the input is Base64 text and the output is read as
     * UTF-8. Any exception is printed and null returned.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean intAtLeast(int left, int right) {
        return left >= right;
    }

    private static void initIntTable() {
        // Must run before any other static code reads the table; entries 0 to 25 are mostly small
        // counts and offsets, and the rest are larger ids and limits.
        intTable = new int[47];
        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 65;
        intTable[5] = 600;
        intTable[6] = 5;
        intTable[7] = 10;
        intTable[8] = 4;
        intTable[9] = 6;
        intTable[10] = 7;
        intTable[11] = 8;
        intTable[12] = 9;
        intTable[13] = 11;
        intTable[14] = 12;
        intTable[15] = 13;
        intTable[16] = 14;
        intTable[17] = 15;
        intTable[18] = 16;
        intTable[19] = 17;
        intTable[20] = 18;
        intTable[21] = 19;
        intTable[22] = 20;
        intTable[23] = 21;
        intTable[24] = 22;
        intTable[25] = 23;
        intTable[26] = 2147483647;
        intTable[27] = 4493;
        intTable[28] = 24;
        intTable[29] = 4490;
        intTable[30] = 4486;
        intTable[31] = 1242;
        intTable[32] = 4489;
        intTable[33] = -1;
        intTable[34] = 1247;
        intTable[35] = 34;
        intTable[36] = 4491;
        intTable[37] = 4487;
        intTable[38] = 1245;
        intTable[39] = 100;
        intTable[40] = 1248;
        intTable[41] = 4494;
        intTable[42] = 4495;
        intTable[43] = 4883;
        intTable[44] = 5140;
        intTable[45] = 5395;
        intTable[46] = 25;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length, so a short key repeats across the text.
     */
    private static String decodeXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = intTable[0];

        for (char c : decoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[index % keyChars.length]));
            ++index;
        }

        return String.valueOf(builder);
    }

    /**
     * Identity inequality, the negation of refEquals.
     */
    private static boolean refNotEquals(Object first, Object second) {
        return first != second;
    }

    /**
     * Uses the whole key digest as the secret key, with the algorithm and transformation named in
     * the calls, and decrypts in mode 2 (Cipher.DECRYPT_MODE); failures are printed and give null.
     */
    private static String decryptWithHashedKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
