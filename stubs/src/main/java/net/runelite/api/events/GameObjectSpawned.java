/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api.events;

import net.runelite.api.GameObject;

public class GameObjectSpawned {

    private final GameObject gameObject;

    public GameObjectSpawned(GameObject gameObject) {
        this.gameObject = gameObject;
    }

    public GameObject getGameObject() {
        return gameObject;
    }
}
