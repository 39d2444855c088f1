package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.sarachnis.SarachnisConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Attacking")
public class AttackTask extends Task {

    private int savedWeaponId = -1;
    private final SarachnisConfig config;

    // Encoded texts, decoded once when the class loads
    private static final String[] TEXT = new String[6];

    static {
        TEXT[0] = decryptDes("", "");
        TEXT[1] = decodeXor("", "");
        TEXT[2] = decryptCipher("", "");
        TEXT[3] = decodeXor("", "");
        TEXT[4] = decryptDes("", "");
        TEXT[5] = decodeXor("", "");
    }

    @Inject
    public AttackTask(SarachnisConfig config) {
        this.config = config;
    }

    public boolean run() {
        NPC target = NPCs.getNearest(8713);

        boolean inFightArea = new WorldArea(1830, 9889, 24, 23, 0).contains(Players.getLocal());

        if (!inFightArea) return false;
        if (target == null || target.isDead()) return false;

        if (Players.getLocal().getInteracting() != target) { // initiate attack
            target.interact(TEXT[0]);
        }

        Item wieldedWeapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (!Combat.isSpecEnabled() && wieldedWeapon != null && wieldedWeapon.getId() == config.specWeapon().itemId()) {
            // Activating spec attack
            Widget specWidget = Widgets.get(160, 35);
            if (specWidget != null) {
                System.out.println(TEXT[1]);
                specWidget.interact( 0);
            }
        }

        if (Players.getLocal().getInteracting() != null) { // Dequip + equip if attacking
            // Below the energy threshold set in the plugin config
            if (Combat.getSpecEnergy() < config.specWeapon().energyThreshold()) {
                Item currentWeapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
                if (currentWeapon != null && currentWeapon.getId() != getSavedWeaponId()) {
                    Item savedWeapon = Inventory.getFirst(getSavedWeaponId());
                    if (savedWeapon != null) {
                        savedWeapon.interact(TEXT[2]);
                    }
                }
            }

            // Lets make sure there is the energy.
            if (Combat.getSpecEnergy() >= config.specWeapon().energyThreshold()) {
                Item equippedWeapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
                // Spec weapon isnt equipped
                if (equippedWeapon != null && equippedWeapon.getId() != config.specWeapon().itemId()) {
                    // Check if the weapon is in inventory.
                    boolean hasWeapon = Inventory.contains(config.specWeapon().itemId());
                    if (hasWeapon) {
                        if (!config.specWeapon().swapWeapon()) {
                            setSavedWeaponId(equippedWeapon.getId());
                            Inventory.getFirst(config.specWeapon().itemId()).interact(TEXT[3]);
                        } else if (config.specWeapon().swapWeapon() && Inventory.getFreeSlots() > 2) {
                            setSavedWeaponId(equippedWeapon.getId());
                            Inventory.getFirst(config.specWeapon().itemId()).interact(TEXT[4]);
                        } else {
                            System.out.println(TEXT[5]);
                        }
                    }
                }
            }
        }
        return true;
    }

    public int getSavedWeaponId() {
        return savedWeaponId;
    }

    public void setSavedWeaponId(int savedWeaponId) {
        this.savedWeaponId = savedWeaponId;
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            char c = chars[i];
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(decoded);
    }

    private static String decryptCipher(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
