/*
 * Gives the three ways a plug-in can teleport away.
 */
package app.tasks;

/**
 * How a plug-in teleports away: a teleport tablet, a spell or a teleport item.
 */
public enum TeleportType {
    TAB,
    SPELL,
    ITEM
}
