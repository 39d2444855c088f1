/*
 * Lists the teleport spells the teleporter can cast, plus PROGRESSIVE, which stands for the
 * highest-level one the player can cast.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

/**
 * What the teleporter casts: one teleport, or PROGRESSIVE, the last of them the player can cast. The
 * teleports go by the Magic level they need, lowest first.
 */
@Getter
@AllArgsConstructor
public enum TeleportOption {
    /**
     * PROGRESSIVE has no spell of its own. Its meaning depends on the declaration order of the
     * entries below it, lowest level first, so reordering them changes what it picks.
     */
    PROGRESSIVE(null),
    VARROCK(SpellBook.Standard.VARROCK_TELEPORT),
    LUMBRIDGE(SpellBook.Standard.LUMBRIDGE_TELEPORT),
    FALADOR(SpellBook.Standard.FALADOR_TELEPORT),
    CAMELOT(SpellBook.Standard.CAMELOT_TELEPORT),
    ARDOUGNE(SpellBook.Standard.ARDOUGNE_TELEPORT);

    private final Spell spell;

    /** PROGRESSIVE is no spell, so it is never cast itself. */
    public boolean canCast() {
        // The null check keeps PROGRESSIVE from ever reaching Magic.canCast.
        return spell != null && Magic.canCast(spell);
    }
}
