package gg.normetro.basics.combat.AutoEater;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@SquireUtil
@PluginDescriptor(
    name = "Squire Auto Eater",
    description = "Auto eats",
    enabledByDefault = false
)
public class AutoEat extends SquirePlugin {

    WorldPoint lastTile;

    private int selectedSlot = -1;
    @Inject
    ClientThread clientThread;

    public void setSelectedSlot(int selectedSlot) {
        this.selectedSlot = selectedSlot;
    }

    @Inject
    ConfigManager configManager;

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{};
    }

    @Inject
    AutoEatConfig config;

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (config.eatHP() >= Combat.getCurrentHealth()) {
            Item food = Inventory.getFirst(
                    item -> item.hasAction(stringTable[4]));

            if (food != null) {
                food.interact(stringTable[0]);
                Time.sleep(1L);
            }
        }

        if (config.drinkPrayAt() >= Prayers.getPoints()) {
            Item prayerRestore = Inventory.getFirst(
                    item -> item.getName().contains(stringTable[2]) || item.getName().contains(stringTable[3])
            );

            if (prayerRestore != null) {
                prayerRestore.interact(stringTable[1]);
            }
        }

        boolean shouldBoost = Players.getLocal().getInteracting() != null ||
                NPCs.getNearest(npc -> npc.getInteracting() == Players.getLocal()) != null;

        if (config.drinkBoostPotions() && shouldBoost) {
            Combat.drinkBoostingPotion(config.boostAtPercentage());
        }
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged e) {
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }


    @Provides
    AutoEatConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(AutoEatConfig.class);
    }



    private static String decryptDes(String data, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = Arrays.copyOf(sha.digest(password.getBytes(StandardCharsets.UTF_8)), 8);
            SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String data, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String input, String password) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        int index = 0;
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ password.toCharArray()[index % password.length()]));
            index++;
        }
        return String.valueOf(output);
    }

    private static String[] stringTable;

    private static void initStrings() {
        stringTable = new String[5];

        stringTable[0] = decryptAes("", "");
        stringTable[1] = decryptAes("", "");
        stringTable[2] = decryptDes("", "");
        stringTable[3] = decryptXor("", "");
        stringTable[4] = decryptDes("", "");
    }

    static {
        initStrings();
    }
}
