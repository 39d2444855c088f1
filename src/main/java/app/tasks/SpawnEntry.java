package app.tasks;

import lombok.Getter;

@Getter
public class SpawnEntry
{
    private final int count;
    private final AttackType config;

    public SpawnEntry(final int count, final AttackType config) {
        this.count = count;
        this.config = config;
    }
}
