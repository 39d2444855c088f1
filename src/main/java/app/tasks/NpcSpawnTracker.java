package app.tasks;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.NPC;

public class NpcSpawnTracker {
    private static final int SPAWN_LIMIT = 200;
    private final List<AttackStyle> spawnTypes;
    private final NPC npc;
    private AttackType waveConfig;
    private AttackType waveInfo;
    private int waveNumber;
    private int waveSize;
    private long spawnTime;
    private int spawnCount;
    private int lastHealth;
    private AttackStyle spawnType;
    private static final int GHOST_LIMIT = 400;
    private static final int HEALTH_SCALE = ~0x6583 & 0x67DB;

    public void setWaveInfo(final AttackType waveInfo) {
        this.waveInfo = waveInfo;
    }

    public AttackStyle getSpawnType() {
        return this.spawnType;
    }

    public List<AttackStyle> getSpawnTypes() {
        return this.spawnTypes;
    }

    public long getSpawnTime() {
        return this.spawnTime;
    }

    public NpcSpawnTracker(final NPC npc) {
        this.lastHealth = NpcSpawnTracker.HEALTH_SCALE;
        this.npc = npc;
        this.spawnTypes = new ArrayList<AttackStyle>();
        this.spawnType = AttackStyle.SPAWNING;
    }

    public void setWave(final int waveNumber, final AttackType waveConfig) {
        this.waveNumber = waveNumber;
        this.waveConfig = waveConfig;
    }

    public AttackType getWaveConfig() {
        return this.waveConfig;
    }

    public void setWaveSize(final int waveSize) {
        this.waveSize = waveSize;
    }

    public int getSpawnCount() {
        return this.spawnCount;
    }

    public NPC getNpc() {
        return this.npc;
    }

    public void setSpawnTime(final long spawnTime) {
        this.spawnTime = spawnTime;
    }

    public int getWaveNumber() {
        return this.waveNumber;
    }

    public AttackType getWaveInfo() {
        return this.waveInfo;
    }

    public int getWaveSize() {
        return this.waveSize;
    }

    public int updateHealth() {
        // Keeps the last known value when the health cannot be determined
        final int interpolated = ColorPalette.interpolate(this.npc.getHealthRatio(), this.npc.getHealthScale(), NpcSpawnTracker.HEALTH_SCALE);
        if (notEqual(interpolated, -" ".length())) {
            this.lastHealth = interpolated;
        }
        return this.lastHealth;
    }

    public void recordSpawn(final AttackStyle spawnType) {
        this.spawnCount += 1;
        this.spawnType = spawnType;
    }

    private static boolean notEqual(final int left, final int right) {
        return left != right;
    }

    private static boolean lessOrEqual(final int left, final int right) {
        return left <= right;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    public AttackStyle classifySpawn(final int spawnCount, final int health) {
        final int count = this.spawnCount + spawnCount;
        if (isZero(count)) {
            return AttackStyle.SPAWNING;
        }
        if (isZero((count - 1) % 10)) {
            return AttackStyle.TRIPLE;
        }
        if (isZero(count % 7) && lessOrEqual(health, NpcSpawnTracker.GHOST_LIMIT)) {
            return AttackStyle.GHOSTS;
        }
        if (isZero(count % (0x9A ^ 0x9F)) && lessOrEqual(health, NpcSpawnTracker.SPAWN_LIMIT)) {
            return AttackStyle.LAVA;
        }
        return AttackStyle.AUTO;
    }
}
