/*
 * Lists the standard-spellbook teleports a plug-in can be set to cast, each with the spell it
 * casts.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

/**
 * A teleport spell a plug-in can be set to cast.
 */
@Getter
@AllArgsConstructor
public enum TeleportSpell {
    LUMBRIDGE(SpellBook.Standard.LUMBRIDGE_TELEPORT),
    VARROCK(SpellBook.Standard.VARROCK_TELEPORT),
    FALADOR(SpellBook.Standard.FALADOR_TELEPORT),
    CAMELOT(SpellBook.Standard.CAMELOT_TELEPORT),
    ARDOUGNE(SpellBook.Standard.ARDOUGNE_TELEPORT);

    private final Spell spell;
}
