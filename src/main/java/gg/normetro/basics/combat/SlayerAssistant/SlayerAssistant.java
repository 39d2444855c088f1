package gg.normetro.basics.combat.SlayerAssistant;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.NPCManager;
import net.runelite.client.game.NpcUtil;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

import app.tasks.EquipBracelets;
import app.tasks.SlayerMonster;
import app.tasks.SlayerTask;
import app.tasks.ThrowFishingExplosive;


@PluginDescriptor(
        name = "Squire Slayer Assistant",
        description = "Auto-killing blows so you do not have to spend" +
                " Slayer points on it. Auto-equipping expeditious" +
                " bracelets/bracelets of slaughter.",
        enabledByDefault = false
)
@SquireUtil
public class SlayerAssistant extends SquirePlugin {

    @Inject
    private NPCManager npcManager;

    @Inject
    private NpcUtil npcUtil;

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    // Estimates the NPC's current hitpoints from its health bar; -1 when unknown
    private int estimateHealth(NPC npc) {
        if (isNull(npc) || isNull(npc.getName()))
            return intConstants[3];

        int healthScale = npc.getHealthScale();
        int healthRatio = npc.getHealthRatio();
        Integer baseHealth = npcManager.getHealth(npc.getId());

        if (isNonNegative(healthRatio) && isPositive(healthScale) && !isNull(baseHealth)) {
            return (int) (baseHealth * healthRatio / (float) healthScale + .5f);
        }

        return intConstants[3];
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        List<NPC> gargoyles = NPCs.getAll(npc ->
                isSame(npc.getInteracting(), Players.getLocal())
                        && isNonZero(npc.hasAction(stringConstants[intConstants[0]]) ? 1 : 0)
                        && isLessOrEqual(npc.getWorldLocation().distanceTo(Players.getLocal()), intConstants[6])
        );


        Item chisel = Inventory.getFirst(intConstants[2]);

        if (isZero(gargoyles.isEmpty() ? 1 : 0)) {

            for (NPC gargoyle : gargoyles) {
                int hp = estimateHealth(gargoyle);
                if (isGreaterThan(hp, intConstants[3]) && isLessOrEqual(hp, SlayerMonster.GARGOYLES.getFinishHealth()) && isNotNull(chisel)) {
                    chisel.useOn(gargoyle);
                }
            }

            Actor target = Players.getLocal().getInteracting();
            if (isNonZero(target instanceof NPC ? 1 : 0)) {
                NPC gargoyle = (NPC) target;
                int hp = estimateHealth(gargoyle);
                if (isGreaterThan(hp, intConstants[3]) && isLessOrEqual(hp, SlayerMonster.GARGOYLES.getFinishHealth()) && isNotNull(chisel)) {
                    chisel.useOn(gargoyle);
                }
            }
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        if (isNonZero(message.getMessage().contains(stringConstants[intConstants[1]]) ? 1 : 0)) {
            forceStop();
        }
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isSame(Object left, Object right) {
        return left == right;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptString(String src, String keySeed) {
        src = new String(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = keySeed.toCharArray();
        int keyIndex = intConstants[1];
        char[] srcChars = src.toCharArray();
        for (int i = intConstants[1], len = srcChars.length; isLessThan(i, len); i++, keyIndex++) {
            sb.append((char) (srcChars[i] ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    protected Class<?>[] tasks() {
        return new Class[]{
                ThrowFishingExplosive.class,
                EquipBracelets.class,

                SlayerTask.class
        };
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        intConstants = new int[7];
        intConstants[0] = " ".length();
        intConstants[1] = (32 + 63 - 6 + 61 ^ 117 + 32 - 87 + 102) & (153 + 83 - 127 + 54 ^ 127 + 128 - 116 + 6 ^ -" ".length());
        intConstants[2] = ~0x4e80 & 0x5ec2;
        intConstants[3] = -" ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = "  ".length();
        intConstants[6] = 0x67 ^ 0x2c ^ (0x48 ^ 7);
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[5]];

        stringConstants[intConstants[1]] = decryptString("",
                 "");
        stringConstants[intConstants[0]] = decryptString("",
                 "");
    }

}
