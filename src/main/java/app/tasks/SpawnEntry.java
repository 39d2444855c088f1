package app.tasks;

import lombok.Getter;

@Getter
public class SpawnEntry
{
    private final int tick;
    private final AttackType attackType;

    public SpawnEntry(final int tick, final AttackType attackType) {
        this.tick = tick;
        this.attackType = attackType;
    }
}
