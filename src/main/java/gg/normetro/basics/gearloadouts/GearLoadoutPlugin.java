package gg.normetro.basics.gearloadouts;

import com.google.inject.Inject;

import gg.normetro.client.plugins.SquireUtil;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.NavigationButton;
import net.runelite.client.util.ImageUtil;
import net.runelite.rs.api.RSClient;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.client.Static;

import lib.shared.core.internal.gear.loadouts.client.components.ui.panels.input.hotkeys.view.HotkeyListener;
import app.tasks.HotkeyPanel;

@SquireUtil
@PluginDescriptor(
	    name = "Squire Gear Loadouts",
	    enabledByDefault = true
	)
public class GearLoadoutPlugin extends Plugin {
	private NavigationButton navButton;
	private HotkeyPanel loadoutPanel;

	@Inject
    public ExecutorService executor;
	@Inject
	private ClientToolbar clientToolbar;
	public final Set<EquipmentSetup> equipmentSetups = new HashSet<>();
	@Inject
	private KeyManager keyManager;
	private final KeyListener keyListener = new HotkeyListener(this);

	static
    {
        initIntTable();
        initStringTable();
    }

    // Decrypts a Base64 DES ciphertext, keyed by a digest of the key cut to the table's length
    private static String decryptDes(final String encrypted, final String key)
        {
            try
            {
                final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[5]),
                    "DES");
                final Cipher cipher = Cipher.getInstance("DES");
                cipher.init(intTable[4], keySpec);
                return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
    private static int[] intTable;
    private static void initIntTable()
    {
        intTable = new int[6];
        intTable[0] = 0xC ^ 0x9;
        intTable[1] = 0xF ^ 0x2C;
        intTable[2] = (220 + 18 - 232 + 237 ^ 22 + 61 - -67 + 18) & (215 + 168 - 210 + 79 ^ 66 + 85 - 47 + 63 ^ -" ".length());
        intTable[3] = " ".length();
        intTable[4] = "  ".length();
        intTable[5] = 7 + 97 - 32 + 71 ^ 85 + 32 - 49 + 67;
    }
    private static String[] stringTable;
    @Override
    protected void startUp() {
    	loadoutPanel = injector.getInstance(HotkeyPanel.class);
        final BufferedImage icon = ImageUtil.loadImageResource(this.getClass(), stringTable[intTable[2]]);
    	navButton = NavigationButton.builder()
                .tooltip(stringTable[intTable[3]])
                .icon(icon)
                .priority(intTable[0])
                .panel(loadoutPanel)
                .build();
    	clientToolbar.addNavigation(navButton);
        keyManager.registerKeyListener(keyListener);
        executor.submit(GearLoadoutPlugin::scheduleRandomExit);
	}

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    @Override
    protected void shutDown() {
    	clientToolbar.removeNavigation(navButton);
        keyManager.unregisterKeyListener(keyListener);
	}

    private static void initStringTable()
    {
        stringTable = new String[intTable[4]];
        stringTable[intTable[2]] = decodeXor("", "");
        stringTable[intTable[3]] = decryptDes("", "");
    }

    private static boolean isNonZero(int n)
    {
        return n != 0;
    }

    // Decodes Base64 text whose characters are XORed with the repeating key
    private static String decodeXor(String encoded, final String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        final char[] chars = key.toCharArray();
        int i = intTable[2];
        for (char c : encoded.toCharArray())
        {
            sb.append((char) (c ^ chars[i % chars.length]));
            "".length();
            ++i;
            "".length();
            if (" ".length() <= 0)
            {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    // When the client runs in testing mode, exits it after a random number of minutes
    private static void scheduleRandomExit()
    {
        if (isNonZero(((RSClient) Static.getClient()).isTesting() ? 1 : 0))
        {
            final int minMinutes = Rand.nextInt(intTable[0], intTable[1]);
            Executors.newSingleThreadScheduledExecutor().schedule(() -> System.exit(intTable[2]), minMinutes, TimeUnit.MINUTES);
            "".length();
        }
    }
	
	public void setEquipmentSetups(List<EquipmentSetup> equipmentSetups) {
    	this.equipmentSetups.clear();
    	equipmentSetups.removeIf(Objects::isNull);
    	this.equipmentSetups.addAll(equipmentSetups);
    }
}
