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
    /** Spells the local player can cast now. */
    public final Set<net.unethicalite.api.magic.Spell> castableSpells = ConcurrentHashMap.newKeySet();
    /** Events the game client posts at a given tick (the launcher posts them before that tick's GameTick). */
    public final Map<Integer, List<Object>> events = new ConcurrentHashMap<>();
    /** The loaded scene's tiles. */
    public final List<Tile> tiles = new CopyOnWriteArrayList<>();
    /** Cache enums by id. */
    public final Map<Integer, EnumComposition> enums = new ConcurrentHashMap<>();
    /** The widget selected for "use" (an inventory item), or null. */
    public net.runelite.api.widgets.Widget selectedWidget;
    /** Posts events to the game client's event bus, as the game does; the launcher sets it. */
    public net.runelite.api.hooks.Callbacks callbacks;
    public boolean inInstancedRegion;
    public boolean inCutscene;
    public int mouseIdleTicks;
    public int keyboardIdleTicks;
    public final Map<Integer, ItemComposition> itemDefinitions = new ConcurrentHashMap<>();
    public boolean runEnabled;
    public int runEnergy;
    /** Base hitpoints by NPC id. */
    public final Map<Integer, Integer> npcHealth = new ConcurrentHashMap<>();
    /** The open dialog: whether there is one, whether it can be continued, whether it shows options. */
    public boolean dialogOpen;
    public boolean dialogCanContinue;
    public boolean dialogViewingOptions;
    /** The open dialog's name and the options it shows. */
    public String dialogName = "";
    public final List<String> dialogOptions = new CopyOnWriteArrayList<>();
    /** The entries of the open right-click menu, top row first. */
    public final List<MenuEntry> menuEntries = new CopyOnWriteArrayList<>();
    /** The click-marker sprites; null before they are loaded. */
    public SpritePixels[] crossSprites;
    public long mouseLastPressedMillis;
    public Point mouseCanvasPosition = new Point(-1, -1);
    public boolean inHouse;
    public boolean shopOpen;
    /** The open shop's stock. */
    public final List<Item> shop = new CopyOnWriteArrayList<>();
    public final List<GraphicsObject> graphicsObjects = new CopyOnWriteArrayList<>();
    public int[] mapRegions = new int[0];
    public boolean canEnterHouse;
    public boolean bankPinOpen;
    public final Map<Integer, net.runelite.http.api.item.ItemStats> itemStats = new ConcurrentHashMap<>();
    /** Grand Exchange prices by item id. */
    public final Map<Integer, Integer> prices = new ConcurrentHashMap<>();
    public boolean grandExchangeOpen;
    public boolean grandExchangeCanCollect;
    /** The spell selected for casting on a target, as the three setters leave it. */
    public String selectedSpellName;
    public int selectedSpellWidget;
    public int selectedSpellChildIndex;
    /** The trade window: 0 closed, 1 the first screen (offers), 2 the second screen (confirm). */
    public int tradeScreen;
    /** The items the local player has put into the open trade. */
    public final List<Item> tradeOffer = new CopyOnWriteArrayList<>();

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

    public int getVarpValue(int varp) {
        return varps.getOrDefault(varp, 0);
    }

    public int getWorld() {
        return world == null ? -1 : world.getId();
    }

    public EnumComposition getEnum(int id) {
        // An id not put into enums gives null here, while RuneLite's client loads enums from the
        // cache.
        return enums.get(id);
    }

    /** The stand-in loads no scene. */
    public Scene getScene() {
        // Always null here, unlike RuneLite's client, which gives the loaded scene.
        return null;
    }

    public int getPlane() {
        return localPlayer == null ? 0 : localPlayer.getWorldLocation().getPlane();
    }

    public net.runelite.api.widgets.Widget getSelectedWidget() {
        return selectedWidget;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public int getMenuOptionCount() {
        return menuEntries.size();
    }

    /** Puts a new entry into the open menu at the given row. */
    public MenuEntry createMenuEntry(int idx) {
        MenuEntry entry = new MenuEntry();
        int row = Math.min(Math.max(idx, 0), menuEntries.size());
        menuEntries.add(row, entry);
        act("menu add row " + row);
        return entry;
    }

    public SpritePixels[] getCrossSprites() {
        return crossSprites;
    }

    public long getMouseLastPressedMillis() {
        return mouseLastPressedMillis;
    }

    public Point getMouseCanvasPosition() {
        return mouseCanvasPosition;
    }

    public boolean isInInstancedRegion() {
        return inInstancedRegion;
    }

    public ItemComposition getItemDefinition(int id) {
        // An id not put into itemDefinitions gives null here, while RuneLite's client loads any
        // item's definition from the cache.
        return itemDefinitions.get(id);
    }

    public void setMouseIdleTicks(int ticks) {
        mouseIdleTicks = ticks;
        act("mouseIdleTicks " + ticks);
    }

    public void setKeyboardIdleTicks(int ticks) {
        keyboardIdleTicks = ticks;
        act("keyboardIdleTicks " + ticks);
    }

    public void setGameState(GameState state) {
        gameState = state;
        act("gameState " + state);
    }

    public net.runelite.api.hooks.Callbacks getCallbacks() {
        return callbacks;
    }

    public net.runelite.api.widgets.Widget getWidget(int id) {
        return widgets.get(id);
    }

    /** Does a menu action as if clicked at the given point, where the click marker is drawn; its texts are not logged. */
    public void invokeMenuAction(String option, String target, int identifier, int opcode, int param0, int param1, int screenX, int screenY) {
        // Only logs a line: no action is carried out and no MenuOptionClicked is posted, whereas
        // RuneLite's client performs the menu action.
        act("menu action " + opcode + " " + identifier + " " + param0 + "," + param1 + " at " + screenX + "," + screenY
                + " marker " + (crossSprites == null || crossSprites.length == 0 ? "none" : crossSprites[0]));
    }

    /** The kinds of the current world. */
    public java.util.EnumSet<WorldType> getWorldType() {
        return world == null ? java.util.EnumSet.noneOf(WorldType.class) : world.getTypes();
    }

    public Deque<GraphicsObject> getGraphicsObjects() {
        return graphicsObjects::iterator;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public ItemContainer getItemContainer(InventoryID id) {
        // Never null here, and any id other than EQUIPMENT or BANK gives the inventory. RuneLite's
        // client gives null for a container it has not loaded, such as the bank before it opens.
        List<Item> items = id == InventoryID.EQUIPMENT ? equipment : id == InventoryID.BANK ? bank : inventory;
        return () -> items.toArray(new Item[0]);
    }

    public int getRealSkillLevel(Skill skill) {
        return realLevels.getOrDefault(skill, 1);
    }

    /** The boosted level; the real level where no boost is set. */
    public int getBoostedSkillLevel(Skill skill) {
        return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
    }

    public WorldView getTopLevelWorldView() {
        return new WorldView();
    }

    public net.runelite.api.widgets.Widget getWidget(net.runelite.api.widgets.WidgetInfo info) {
        return widgets.get(info.getId());
    }

    /** Selecting a spell is one action: its name is recorded, the widget and child are only set. */
    public void setSelectedSpellName(String name) {
        selectedSpellName = name;
        act("select spell " + name);
    }

    public void setSelectedSpellWidget(int widgetId) {
        selectedSpellWidget = widgetId;
    }

    public void setSelectedSpellChildIndex(int index) {
        selectedSpellChildIndex = index;
    }
}
