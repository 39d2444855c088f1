/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.api.magic;

public class SpellBook {

    public enum Standard implements Spell {
        LUMBRIDGE_TELEPORT, VARROCK_TELEPORT, FALADOR_TELEPORT, CAMELOT_TELEPORT, ARDOUGNE_TELEPORT,
        CONFUSE, WEAKEN, CURSE, VULNERABILITY, ENFEEBLE, STUN,
        LOW_LEVEL_ALCHEMY, HIGH_LEVEL_ALCHEMY, TELEKINETIC_GRAB;

        /** Whether the world lets the player cast it now (Client.castable). */
        public boolean canCast() {
            return net.unethicalite.client.Static.getClient().castable.contains(this);
        }
    }
}
