/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.runelite.api.hooks.DrawCallbacks;
import net.runelite.rs.api.RSClient;

/**
 * The stand-in game client. It holds the game world in plain fields that the launcher and tests fill,
 * answers the plug-ins' queries from them and records every action a plug-in takes in {@link #actions}.
 * It simulates no game rule.
 */
public class Client implements RSClient {

    /** One line per action a plug-in took, in order. */
    public final List<String> actions = new CopyOnWriteArrayList<>();

    public volatile int tickCount;
    public volatile GameState gameState = GameState.LOGGED_IN;
    public Player localPlayer;
    public final List<Player> players = new CopyOnWriteArrayList<>();
    public final List<NPC> npcs = new CopyOnWriteArrayList<>();
    public final List<TileObject> objects = new CopyOnWriteArrayList<>();
    public final List<Item> inventory = new CopyOnWriteArrayList<>();
    public final List<Item> bank = new CopyOnWriteArrayList<>();
    public boolean bankOpen;
    public boolean productionOpen;
    /** Collision flags by tile; a tile not listed is open ground. */
    public final Map<net.runelite.api.coords.WorldPoint, Integer> collisionFlags = new ConcurrentHashMap<>();
    public DrawCallbacks drawCallbacks;
    public final List<TileItem> tileItems = new CopyOnWriteArrayList<>();
    public final List<Item> equipment = new CopyOnWriteArrayList<>();
    public final List<Projectile> projectiles = new CopyOnWriteArrayList<>();
    public final Map<Integer, Integer> varbits = new ConcurrentHashMap<>();
    public final Map<Integer, Integer> varps = new ConcurrentHashMap<>();
    public final Map<Skill, Integer> realLevels = new ConcurrentHashMap<>();
    public final Map<Skill, Integer> boostedLevels = new ConcurrentHashMap<>();
    public final Map<Skill, Integer> experience = new ConcurrentHashMap<>();
    public final Set<Prayer> activePrayers = ConcurrentHashMap.newKeySet();
    /** Widgets by (group << 16 | child). */
    public final Map<Integer, net.runelite.api.widgets.Widget> widgets = new ConcurrentHashMap<>();
    public final List<World> worlds = new CopyOnWriteArrayList<>();
    public World world;
    public net.runelite.api.coords.WorldPoint destination;
    public final Set<net.unethicalite.api.magic.Spell> castableSpells = ConcurrentHashMap.newKeySet();
    public final Map<Integer, Integer> itemPrices = new ConcurrentHashMap<>();
    public boolean dialogCanContinue;
    public boolean grandExchangeOpen;
    public boolean grandExchangeCanCollect;
    /**
     * What happens in the world on the coming ticks, one entry a tick: an event the game posts, or a change
     * (a Runnable) it makes. The launcher takes one before each GameTick.
     */
    public final java.util.Queue<Object> timeline = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /** Records one action. */
    public void act(String action) {
        actions.add(action);
    }

    public int getTickCount() {
        return tickCount;
    }

    public GameState getGameState() {
        return gameState;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public DrawCallbacks getDrawCallbacks() {
        return drawCallbacks;
    }

    public void setDrawCallbacks(DrawCallbacks drawCallbacks) {
        this.drawCallbacks = drawCallbacks;
        act("drawCallbacks " + (drawCallbacks == null ? "null" : drawCallbacks.getClass().getSimpleName()));
    }

    @Override
    public boolean isTesting() {
        return false;
    }

    /** The item's name as the world's items give it (held, banked, worn or on the ground); null where none does. */
    public ItemComposition getItemDefinition(int id) {
        String name = java.util.stream.Stream.of(inventory, bank, equipment).flatMap(List::stream)
                .filter(i -> i.getId() == id).map(Item::getName).findFirst()
                .orElse(tileItems.stream().filter(i -> i.getId() == id).map(TileItem::getName).findFirst().orElse(null));
        return new ItemComposition(id, name);
    }
}
