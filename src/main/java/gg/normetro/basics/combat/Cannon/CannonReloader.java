/*
 * Tracks the player's own placed cannon for the reload and repair tasks this plugin lists: its
 * object, its world, a 3x3 area around it, whether it is active, and the value of varp 3. The
 * cannon is found in one of two ways. Either a matching object spawns next to the player while
 * they play the matching animation, or a menu click records a tile and a later game message
 * confirms the object on that tile. Chat messages also mark the cannon active or clear it. Any
 * failed decrypt at class load leaves a null entry in the message table.
 */
package gg.normetro.basics.combat.Cannon;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.MenuAction;
import net.runelite.api.Player;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.CannonReloadTask;
import app.tasks.CannonRepairTask;

@PluginDescriptor(
        name = "Squire Cannon Reloader",
        description = "Reloads cannon when it runs out of ammo",
        enabledByDefault = false
)
@SquireUtil
public class CannonReloader extends SquirePlugin {
    private static String[] decodedStrings;

    static {
        // Must run before initDecodedStrings, which indexes the constants table. The constants
        // field is declared after this block with no initializer, so these assignments are not
        // overwritten.
        initConstants();
        initDecodedStrings();
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[13];
        constants[0] = -1;
        constants[1] = 1;
        constants[2] = 3;
        constants[3] = 2;
        constants[4] = 0;
        constants[5] = 7;
        constants[6] = 43029;
        constants[7] = 827;
        constants[8] = 6;
        constants[9] = 43027;
        constants[10] = 21728;
        constants[11] = 4;
        constants[12] = 5;
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each char with the key chars in turn,
     * wrapping round. With a 3-char key, chars 0, 1, 2 and 3 use key chars 0, 1, 2 and 0.
     */
    private static String xorDecodeString(String base64, String keyString) {
        base64 = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = keyString.toCharArray();
        int keyIndex = constants[4];
        char[] chars = base64.toCharArray();

        // Decrypt!
        for (char ch : chars) sb.append((char) (ch ^ keyChars[(keyIndex++) % keyChars.length]));
        return String.valueOf(sb);
    }

    /**
     * The key bytes are a digest of the key string, and cipher mode 2 is Cipher.DECRYPT_MODE. Any
     * exception is printed and null is returned, so callers can receive null.
     */
    private static String aesDecryptString(String base64, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(new String()).digest(key.getBytes(StandardCharsets.UTF_8)), new String());
            Cipher cipher = Cipher.getInstance(new String());
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills slots 0 to 6 of the message table that onChatMessage matches game messages against.
     */
    private static void initDecodedStrings() {
        decodedStrings = new String[constants[5]];
        decodedStrings[constants[4]] = xorDecodeString(new String(), new String());
        decodedStrings[constants[1]] = aesDecryptString(new String(), new String());
        decodedStrings[constants[3]] = aesDecryptString(new String(), new String());
        decodedStrings[constants[2]] = aesDecryptString(new String(), new String());
        decodedStrings[constants[11]] = xorDecodeString(new String(), new String());
        decodedStrings[constants[12]] = xorDecodeString(new String(), new String());
        decodedStrings[constants[8]] = aesDecryptString(new String(), new String());
    }

    @Inject
    private ClientThread clientThread;

    @Inject
    private Client client;

    /**
     * -1 means no cannon world is known; onStop restores it.
     */
    private int world = constants[0];

    /**
     * Mirrors varp 3. It is read once in onStart and then kept current by onVarbitChanged.
     */
    private int varpValue;

    /**
     * Set when slot 0's message arrives, so the next confirmation in onChatMessage is consumed
     * without detecting a cannon from pendingPoint.
     */
    private boolean suppressed;

    private WorldArea cannonArea;

    private List<WorldPoint> trackedPoints = new ArrayList<>();

    /**
     * Tile recorded by onMenuOptionClicked while no cannon area is known, and resolved or
     * discarded by the next relevant chat message.
     */
    private WorldPoint pendingPoint;

    private boolean cannonActive, awaitingReload;

    private GameObject cannon;

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                CannonReloadTask.class,
                CannonRepairTask.class
        };
    }

    @Override
    protected void onStart() {
        // Varps are read on the client thread, so the first value arrives asynchronously after
        // onStart returns.
        this.clientThread.invoke(() -> {
            this.varpValue = this.client.getVarpValue(constants[2]);
        });
    }

    @Override
    protected void onStop() {
        // Resets active to false, world to -1, area to null and varp to 0.
        this.cannonActive = constants[4] == 1;
        this.world = constants[0];
        this.cannonArea = null;
        this.varpValue = constants[4];
    }

    public boolean isCannonActive() {
        return this.cannonActive;
    }

    public WorldArea getCannonArea() {
        return this.cannonArea;
    }

    public int getWorld() {
        return this.world;
    }

    public GameObject getCannon() {
        return this.cannon;
    }

    public int getVarpValue() {
        return this.varpValue;
    }

    public List<WorldPoint> getTrackedPoints() {
        return trackedPoints;
    }

    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned gameObjectSpawned) {
        GameObject spawned = gameObjectSpawned.getGameObject();
        Player player = this.client.getLocalPlayer();
        // Accepts a spawn only while no cannon is active, within 2 tiles of the player, with the
        // player playing animation 827, and with id 7 or 43029.
        if ((spawned.getId() == constants[5] || spawned.getId() == constants[6]) && constants[4] == ((this.cannonActive) ? 1 : 0)
                && player.getWorldLocation().distanceTo(spawned.getWorldLocation()) <= constants[3] && player.getAnimation() == constants[7]) {
            this.cannonArea = toWorldArea(spawned.getWorldLocation());
            this.world = this.client.getWorld();
            this.cannon = spawned;
        }
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged varbitChanged) {
        if (varbitChanged.getVarpId() == constants[2]) this.varpValue = varbitChanged.getValue();
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage) {
        // Only SPAM and GAMEMESSAGE chat types are considered.
        if (chatMessage.getType() != ChatMessageType.SPAM
                && chatMessage.getType() != ChatMessageType.GAMEMESSAGE) return;
        // An exact match on slot 0 marks the cannon active and arms suppressed.
        if (chatMessage.getMessage().equals(decodedStrings[constants[4]])) {
            this.cannonActive = constants[1] == 1;
            this.suppressed = constants[1] == 1;
        } else if (constants[4] == ((chatMessage.getMessage().contains(decodedStrings[constants[1]])) ? 1 : 0) &&
                constants[4] == ((chatMessage.getMessage().contains(decodedStrings[constants[3]])) ? 1 : 0) && constants[4] == ((chatMessage.getMessage().contains(decodedStrings[constants[2]])) ? 1 : 0)) {

            // A message that contains none of slots 1 to 3 and does not start with slot 4 stops
            // here. If it equals slot 5 or slot 6, the pending click is dropped first.
            if (constants[4] == ((chatMessage.getMessage().startsWith(decodedStrings[constants[11]])) ? 1 : 0)) {
                if (((chatMessage.getMessage().equals(decodedStrings[constants[12]])) ? 1 : 0) != constants[4] || ((chatMessage.getMessage().equals(decodedStrings[constants[8]])) ? 1 : 0) != constants[4])
                    this.pendingPoint = null;
                return;
            }

            // A message starting with slot 4 confirms a click while the cannon is unknown. The
            // first game object on the clicked tile becomes the cannon if it is within 2 tiles of
            // the player.
            if (this.cannonArea == null && this.pendingPoint != null) {
                // The first confirmation after slot 0's message only clears suppressed, and the
                // pending point is still discarded below.
                if (this.suppressed) this.suppressed = constants[4] == 1;
                else {
                    // fromWorld returns null when the tile is outside the loaded scene, and then
                    // no cannon is recorded.
                    LocalPoint point = LocalPoint.fromWorld(this.client, this.pendingPoint);
                    if (point != null) {
                        GameObject[] gameObjects = this.client.getScene().getTiles()[this.client.getPlane()][point.getSceneX()][point.getSceneY()].getGameObjects();
                        if (gameObjects.length > constants[4] && gameObjects[constants[4]] != null && this.client.getLocalPlayer().getWorldLocation().distanceTo(gameObjects[constants[4]].getWorldLocation()) <= constants[3]) {
                            this.cannonActive = constants[1] == 1;
                            this.world = this.client.getWorld();
                            this.cannon = gameObjects[constants[4]];
                            this.cannonArea = toWorldArea(this.cannon.getWorldLocation());
                        }
                    }
                }
                this.pendingPoint = null;
            }
            // Every message that reaches this point clears awaitingReload.
            this.awaitingReload = (constants[4] == 1);
        } else {
            // Any message containing slot 1, 2 or 3 marks the cannon inactive and forgets its
            // area.
            this.cannonActive = constants[4] == 1;
            this.cannonArea = null;
        }
    }

    @Subscribe
    public void onMenuOptionClicked(MenuOptionClicked clicked) {
        // Clicks are only tracked while no cannon area is known.
        if (this.cannonArea != null) return;
        if (clicked.getId() != constants[8] && clicked.getId() != constants[9]) return;

        // Using an inventory item on the object counts only for item 2 or 21728. Any other action
        // counts only if it is the object's first option.
        if (clicked.getMenuAction() == MenuAction.WIDGET_TARGET_ON_GAME_OBJECT &&
                this.client.getSelectedWidget().getId() == WidgetInfo.INVENTORY.getId()) {
            int itemId = this.client.getSelectedWidget().getItemId();
            if (itemId != constants[3] && itemId != constants[10]) return;
        } else if (clicked.getMenuAction() != MenuAction.GAME_OBJECT_FIRST_OPTION) return;
        // param0 and param1 hold the scene tile coordinates and are converted to a world point on
        // the current plane.
        this.pendingPoint = WorldPoint.fromScene(this.client, clicked.getParam0(), clicked.getParam1(), this.client.getPlane());
    }

    /**
     * Builds a 3x3 area centred on the point. A cannon at (3200, 3200) gives x 3199 to 3201 and y
     * 3199 to 3201 on the same plane.
     */
    private static WorldArea toWorldArea(WorldPoint worldPoint) {
        return new WorldArea(worldPoint.getX() - constants[1], worldPoint.getY() - constants[1], constants[2], constants[2], worldPoint.getPlane());
    }

}
