package gg.normetro.basics.combat.AutoAttacker;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

import app.tasks.TeleportItem;
import app.tasks.TeleportType;

@PluginDescriptor(name = "Squire Auto Attacker", description = "Auto Attacks when idle", enabledByDefault = false)
@SquireUtil
public class AutoAttack extends SquirePlugin {
    @Inject AutoAttackConfig config;
    @Inject ClientThread clientThread;
    WorldPoint safeTile;
    @Provides
    AutoAttackConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(AutoAttackConfig.class);
    }
    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[0];
    }
    @Override
    protected void onStart() {
        if (config.safeSpot())
        safeTile = Players.getLocal().getWorldLocation();
    }
    @Override
    protected void onStop() {
        safeTile = null;
    }

    private int weaponId = -1, shieldId = -1;
    @Inject
    ConfigManager configManager;
    @Subscribe
    public void onGameTick(GameTick gameTick){
        if (!Movement.shouldWalk())
            return;
        if (config.safeSpot() && safeTile == null)
            safeTile = Players.getLocal().getWorldLocation();
        if (config.safeSpot() && safeTile.distanceTo(Players.getLocal()) > config.safeSpotRadius() && !Players.getLocal().isMoving()){
            if (safeTile.distanceTo(Players.getLocal()) >= 75){
                return;
            }
            Movement.walkTo(safeTile);
            return;
        }
        if (!Combat.isSpecEnabled()) {
            Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);

            if (weapon != null && weapon.getId() == config.specWeapon().getItemId()) {
                Widget specWidget = Widgets.get(160, 35);

                if (specWidget != null) {
                    specWidget.interact(0);
                }
            }
        }
        if (Players.getLocal().getInteracting() != null){
            if (Combat.getSpecEnergy() < config.specWeapon().getSpecCost()) {
                Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
                if (weapon != null && weapon.getId() != weaponId) {
                    if (Inventory.contains(weaponId)) {
                        Inventory.getFirst(weaponId).interact(strings[constants[2]]);
                    }
                }
                    Item shield = Equipment.fromSlot(EquipmentInventorySlot.SHIELD);
                    if (shieldId != -1 && (shield == null || shield.getId() != shieldId)) {
                    if (Inventory.contains(shieldId)) {
                        Inventory.getFirst(shieldId).interact(strings[constants[1]]);
                    }
                }
            }
            if (Combat.getSpecEnergy() >= config.specWeapon().getSpecCost()) {
                Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
                Item shield = Equipment.fromSlot(EquipmentInventorySlot.SHIELD);
                if (weapon != null&& weapon.getId() != config.specWeapon().getItemId()) {
                    if (Inventory.contains(config.specWeapon().getItemId())) {
                        weaponId = weapon.getId();
                        shieldId = shield == null ? -1 : shield.getId();
                        if (!config.specWeapon().isTwoHanded()) {
                            Inventory.getFirst(config.specWeapon().getItemId()).interact(strings[constants[6]]);
                        } else if (config.specWeapon().isTwoHanded() && (Inventory.getFreeSlots() > 2)) {
                            Inventory.getFirst(config.specWeapon().getItemId()).interact(strings[constants[7]]);
                        }
                        else {
                            System.out.println(strings[constants[8]]);
                        }
                    }
                }
            }
            return;
        }
        List<NPC> surrounding = NPCs.getAll(npc -> !npc.isDead()
                && npc.getInteracting() == Players.getLocal()
                && npc.hasAction(strings[constants[34]]) && npc.getName().contains(config.npcName()));
                if (!surrounding.isEmpty()) {
                    if (Players.getLocal().isIdle()) {
                        surrounding.get(0).interact(strings[constants[9]]);
                    }
                }
        if (config.exactName()){
            NPC target = Combat.getAttackableNPC(npc -> npc.getName().equalsIgnoreCase(config.npcName()) &&
                    !npc.isDead() && npc.distanceTo(Players.getLocal()) <= config.npcDistance() &&
                    Walker.buildPath(npc.getWorldLocation()).size() <= config.npcDistance());
            if (target == null){
                return;
            }
            if (target.getName().equalsIgnoreCase(strings[constants[10]]) && surrounding.isEmpty() && !Players.getLocal().isMoving()) {
                target.interact(strings[constants[11]]);
                Time.sleep(2);
            }
            if (surrounding.isEmpty() && !Players.getLocal().isMoving() && !target.isDead()) {
                target.interact(strings[constants[12]]);
                Time.sleep(2);
            }
        }
        if (!config.exactName()){

            NPC target = Combat.getAttackableNPC(npc -> npc.getName().toLowerCase().contains(config.npcName().toLowerCase()) &&
                    !npc.isDead() && npc.distanceTo(Players.getLocal()) <= config.npcDistance() &&
                    Walker.buildPath(npc.getWorldLocation()).size() <= config.npcDistance());
            if (target == null){
                return;
            }
            if (target.getName().equalsIgnoreCase(strings[constants[13]]) && surrounding.isEmpty() && !Players.getLocal().isMoving()) {
                target.interact(strings[constants[14]]);
                Time.sleep(2);
            }
            if (surrounding.isEmpty() && !Players.getLocal().isMoving() && !target.isDead()) {
                target.interact(strings[constants[15]]);
                Time.sleep(2);
            }
        }
    }
    @Subscribe
    public void onVarbitChanged(VarbitChanged event) {
        clientThread.invokeLater(() -> {
            if (config.fillSlayer()) {
                if (event.getIndex() == 394) {
                    String taskName = Static.getClient().getEnum(693).getStringValue(Vars.getVarp(395));
                    if (taskName.endsWith(strings[constants[27]])) {
                        taskName = trimLastChar(taskName);
                        if (taskName.equals(strings[constants[28]])) {
                            taskName = strings[constants[29]];
                        }
                        configManager.setConfiguration(strings[constants[30]], strings[constants[31]], taskName);
                    } else {
                        configManager.setConfiguration(strings[constants[32]], strings[constants[33]], taskName);
                    }
                }
            }
        });
    }
    public static String trimLastChar(String str) {
        return trimEnd(str, 1);
    }

    public static String trimEnd(String str, int len) {
        return str.substring(0, str.length() - len);
    }
    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(strings[constants[16]])) {
            if (config.teleportAfterTask()) {
                TeleportType type = config.teleportType();

                if (type == TeleportType.TAB) {
                    useTeleportTab();
                } else if (type == TeleportType.SPELL) {
                    castTeleportSpell();
                } else if (type == TeleportType.ITEM) {
                    useTeleportItem();
                }
                configManager.setConfiguration(strings[constants[17]], strings[constants[18]], strings[constants[19]]);
            }
        }
    }
    private void useTeleportTab() {
        Item teletab = Inventory.getFirst(i -> i.hasAction(strings[constants[23]]));
        if (isNull(teletab)) {
            System.out.println(strings[constants[20]]);
            return;
        }

        teletab.interact(strings[constants[21]]);
    }
    private void castTeleportSpell() {
        Magic.cast(config.teleportSpell().getSpell());
    }

    private void useTeleportItem() {
        TeleportItem teleportItem = config.teleportItem();

        // Check if it should be equipped
        boolean preferEquipped = teleportItem.shouldEquip();
        int[] ids = teleportItem.getItemIds();
        String action = teleportItem.getAction();
        if (preferEquipped && (!Equipment.contains(ids) && Inventory.contains(ids))) {
            useInventoryItem(ids);
        }
        if (Equipment.contains(ids)) {
            Equipment.getFirst(ids).interact(action);
        }
        if (Inventory.contains(ids)) {
            Inventory.getFirst(ids).interact(action);
        }
    }
    private void useInventoryItem(int... ids) {
        // Find the item in the inventory and interact with it
        Inventory.getFirst(ids).interact(strings[constants[22]]);
    }

    public int getWeaponId() {
        return weaponId;
    }

    public void setWeaponId(int weaponId) {
        this.weaponId = weaponId;
    }

    public int getShieldId() {
        return shieldId;
    }

    public void setShieldId(int shieldId) {
        this.shieldId = shieldId;
    }

    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static String decryptAes(final String ciphertext, final String key) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            final byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));

            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[6], secretKey);

            final byte[] plaintextBytes = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(plaintextBytes, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(final String ciphertext, final String key) {
        try {
            final byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[12]);

            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[6], secretKey);

            final byte[] plaintextBytes = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(plaintextBytes, StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String input, final String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        int k = 0;
        final char[] chars;
        final int length = (chars = input.toCharArray()).length;
        int i = 0;
        while (i < length) {
            final char c = chars[i];
            output.append((char) (c ^ key.toCharArray()[k++ % key.length()]));
            ++i;
        }
        return String.valueOf(output);
    }

    private static boolean greaterThan(final int a, final int b) {
        return a > b;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean notEqual(final int a, final int b) {
        return a != b;
    }

    private static boolean equal(final int a, final int b) {
        return a == b;
    }

    private static boolean isSame(final Object a, final Object b) {
        return a == b;
    }

    private static boolean greaterOrEqual(final int a, final int b) {
        return a >= b;
    }

    private static boolean lessThan(final int a, final int b) {
        return a < b;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean lessOrEqual(final int a, final int b) {
        return a <= b;
    }
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    // Decodes the plugin's string table
    private static void initStrings() {strings = new String[constants[35]];

        strings[constants[2]] = decodeXor("", "");

        strings[constants[1]] = decryptAes("", "");

        strings[constants[6]] = decryptAes("", "");

        strings[constants[7]] = decryptAes("", "");

        strings[constants[8]] = decryptAes("", "");

        strings[constants[9]] = decryptAes("", "");

        strings[constants[10]] = decryptDes("", "");

        strings[constants[11]] = decodeXor("", "");

        strings[constants[12]] = decryptAes("", "");

        strings[constants[13]] = decryptDes("", "");

        strings[constants[14]] = decodeXor("", "");

        strings[constants[15]] = decodeXor("", "");

        strings[constants[16]] = decryptAes("", "");

        strings[constants[17]] = decodeXor("", "");

        strings[constants[18]] = decodeXor("", "");

        strings[constants[19]] = decryptAes("", "");

        strings[constants[20]] = decodeXor("", "");

        strings[constants[21]] = decryptAes("", "");

        strings[constants[22]] = decodeXor("", "");

        strings[constants[23]] = decryptAes("", "");

        strings[constants[27]] = decryptAes("", "");

        strings[constants[28]] = decryptDes("", "");

        strings[constants[29]] = decryptDes("", "");

        strings[constants[30]] = decodeXor("", "");

        strings[constants[31]] = decryptAes("", "");

        strings[constants[32]] = decodeXor("", "");

        strings[constants[33]] = decryptAes("", "");

        strings[constants[34]] = decryptDes("", "");
    }

    private static void initConstants() {
        constants = new int[36];
        constants[0] = -1;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 75;
        constants[4] = 160;
        constants[5] = 35;
        constants[6] = 2;
        constants[7] = 3;
        constants[8] = 4;
        constants[9] = 5;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 8;
        constants[13] = 9;
        constants[14] = 10;
        constants[15] = 11;
        constants[16] = 12;
        constants[17] = 13;
        constants[18] = 14;
        constants[19] = 15;
        constants[20] = 16;
        constants[21] = 17;
        constants[22] = 18;
        constants[23] = 19;
        constants[24] = 394;
        constants[25] = 693;
        constants[26] = 395;
        constants[27] = 20;
        constants[28] = 21;
        constants[29] = 22;
        constants[30] = 23;
        constants[31] = 24;
        constants[32] = 25;
        constants[33] = 26;
        constants[34] = 27;
        constants[35] = 28;
    }
}
