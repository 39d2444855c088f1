package gg.normetro.basics.ectofuntus;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.tasks.EctofuntusBankTask;
import app.tasks.GrindBonesTask;
import app.tasks.PrayBonemealTask;
import app.tasks.SlimeCollectionTask;
import app.tasks.TraverseToBankTask;

import gg.normetro.basics.ectofuntus.overlay.EctoOverlay;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
        name = "Squire Ectofuntus",
        description = "Gets you those HCIM prayer levels",
        enabledByDefault = false
)
@SquireUtil
public class SquireEcto extends SquirePlugin {
    private static final String START_MESSAGE = decrypt("rY220tCkW8c=", "RyJlS");
    private static final String MISSING_ITEM_MESSAGE = decrypt("YLGLkhg/GRXhtUQP3FvZZZ6C75PNj5plbbj4fc/0I8uYRdB0K88EFg==", "WGbGG");
    private static final String REQUIRED_ACTION = decrypt("U8VI6Rrt3XQ=", "PfXRJ");
    private static final String INTERACT_ACTION = decrypt("K4A8LCA0nOg=", "mTrno");

    @Inject
    private EctoOverlay overlay;
    @Inject
    private OverlayManager overlayManager;

    private int stage = 0;
    private int progress = 0;
    private int total = 0;
    private boolean running = false;

    @Provides
    SquireEctoConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireEctoConfig.class);
    }

    public boolean useEctophial()
    {
        Item ectophial = Inventory.getFirst(4251, 4252);
        if (ectophial == null)
        {
            Log.info(MISSING_ITEM_MESSAGE);
            return false;
        }

        if (ectophial.hasAction(REQUIRED_ACTION))
        {
            ectophial.interact(INTERACT_ACTION);
            return true;
        }
        return false;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                TraverseToBankTask.class, EctofuntusBankTask.class, GrindBonesTask.class,
                PrayBonemealTask.class, SlimeCollectionTask.class
        };
    }

    @Override
    protected void onStart()
    {
        Log.info(START_MESSAGE);
        overlayManager.add(overlay);
    }

    @Override
    protected void onStop()
    {
        overlayManager.remove(overlay);
    }

    public int getStage()
    {
        return stage;
    }

    public int getProgress()
    {
        return progress;
    }

    public int getTotal()
    {
        return total;
    }

    public void setStage(int stage)
    {
        this.stage = stage;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public boolean getRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    // Decodes a Base64 Blowfish-encrypted string, keyed with the MD5 digest of the given key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
