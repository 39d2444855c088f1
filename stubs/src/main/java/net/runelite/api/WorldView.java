/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

/** The scene the local player is in; the stand-in has one and keeps nothing in it. */
public class WorldView {
}
