/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.magic;

import net.runelite.api.widgets.WidgetInfo;

public class SpellBook {

    public enum Standard implements Spell {
        LUMBRIDGE_TELEPORT, VARROCK_TELEPORT, FALADOR_TELEPORT, CAMELOT_TELEPORT, ARDOUGNE_TELEPORT,
        CONFUSE, WEAKEN, CURSE, VULNERABILITY, ENFEEBLE, STUN,
        LOW_LEVEL_ALCHEMY, HIGH_LEVEL_ALCHEMY, TELEKINETIC_GRAB;

        /** The spell's widget in the spell book; the stand-in knows only the one the plug-ins select. */
        public WidgetInfo getWidget() {
            return this == TELEKINETIC_GRAB ? WidgetInfo.SPELL_TELEKINETIC_GRAB : null;
        }
    }

    public enum Arceuus implements Spell {
        RESURRECT_GREATER_GHOST
    }
}
