package gg.normetro.basics.prayer.jad;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@Slf4j
@PluginDescriptor(
        name = "Squire Jad Flicker",
        description = "Automatically switches & flicks prayer at Jad",
        enabledByDefault = false
)
@SquireUtil
public class SquireJadFlicker extends SquirePlugin {

    private int cooldown = 0;
    private final Map<Integer, Prayer> scheduledPrayers = new HashMap<>();
    private Prayer currentPrayer = Prayer.PROTECT_FROM_MAGIC;

    @Override
    protected void onStart() { }

    @Override
    protected Class<?>[] tasks() {
        return new Class[0];
    }

    @Override
    protected void onStop() { }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        if (!(event.getActor() instanceof NPC)) {
            return;
        }
        NPC npc = (NPC) event.getActor();
        if (!isNotNull(npc.getName()) || !npc.getName().toLowerCase().contains(strings[constants[0]])) {
            return;
        }
        schedulePrayerFlick(npc);
    }

    // Schedules the matching protection prayer two ticks after the attack animation starts.
    private void schedulePrayerFlick(NPC npc) {
        int animationId = npc.getAnimation();
        if (!isEqual(animationId, 2656) && !isEqual(animationId, 7592)) {
            if (!isEqual(animationId, 2652) && !isEqual(animationId, 7593)) {
                return;
            }
            scheduledPrayers.put(Static.getClient().getTickCount() + 2, Prayer.PROTECT_FROM_MISSILES);
            return;
        }
        scheduledPrayers.put(Static.getClient().getTickCount() + 2, Prayer.PROTECT_FROM_MAGIC);
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        Prayer scheduled = scheduledPrayers.get(Static.getClient().getTickCount());
        if (isNotNull(scheduled)) {
            currentPrayer = scheduled;
        }
        if (isPositive(cooldown--)) {
            return;
        }
        List<Prayer> list = new ArrayList<>(Prayers.getOffensive());
        list.add(currentPrayer);
        if (isNonZero(Prayers.flick(list) ? 1 : 0)) {
            cooldown = 1;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeString(String encoded, String key) {
        byte[] encodedBytes = encoded.getBytes(StandardCharsets.UTF_8);

        byte[] decodedBytes = Base64.getDecoder().decode(encodedBytes);
        encoded = new String(decodedBytes, StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return decoded.toString();
    }


    private static String[] strings;

    private static int[] constants;

    static {
        initIntConstants();
        initStrings();
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public SquireJadFlicker() {
        this.cooldown = constants[0];
    }

    private static void initIntConstants() {
        constants = new int[7];
        constants[0] = (0xc5 ^ 0x99) & ~(0x56 ^ 0xa);
        constants[1] = " ".length();
        constants[2] = ~0x201b & 0x2a7b;
        constants[3] = -(~0xca1 & 0x4ee7) & (~0x10 & 0x5ffd);
        constants[4] = "  ".length();
        constants[5] = -(~0x608 & 0x36ab) & (~0x4401 & 0x7eff);
        constants[6] = ~0x2254 & 0x3ffd;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decodeString("", "");
    }

}
