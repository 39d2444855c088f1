/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

public class AnimationChanged {
    private final net.runelite.api.Actor actor;

    public AnimationChanged(net.runelite.api.Actor actor) {
        this.actor = actor;
    }

    public net.runelite.api.Actor getActor() {
        return actor;
    }
}
