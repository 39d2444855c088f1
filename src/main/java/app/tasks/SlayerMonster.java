/*
 * Names slayer monsters that need a finishing item, with the hitpoint level at or below which it
 * can be used (9 for gargoyles).
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Slayer monsters that need a finishing blow, with the hitpoints at or below which it can be dealt.
 */
@Getter
@AllArgsConstructor
public enum SlayerMonster {
    GARGOYLES(9);

    private final int finishHealth;
}
