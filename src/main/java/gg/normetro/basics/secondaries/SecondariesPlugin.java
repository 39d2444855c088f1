package gg.normetro.basics.secondaries;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.tasks.BankInventory;
import app.tasks.CastBloomTask;
import app.tasks.CollectSnapeGrassTask;
import app.tasks.GrabFungusTask;
import app.tasks.GrabSwampToadsTask;
import app.tasks.RestoreFromPool;
import app.tasks.Secondary;
import app.tasks.TileHighlightOverlay;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;

@PluginDescriptor(
        name = "Squire Secondaries",
        description = "Gathers herblore secondaries: fungus with bloom, snape grass or swamp toads",
        enabledByDefault = false
)
@SquireUtil
public class SecondariesPlugin extends SquirePlugin {

    @Inject
    private SecondariesConfig config;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private TileHighlightOverlay overlay;

    // The tile bloom is cast from: the one stood on at the start
    private volatile WorldPoint bloomTile;

    @Provides
    SecondariesConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SecondariesConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                RestoreFromPool.class,
                GrabFungusTask.class,
                BankInventory.class,
                CastBloomTask.class,
                CollectSnapeGrassTask.class,
                GrabSwampToadsTask.class
        };
    }

    @Override
    protected void onStart() {
        Player local = Players.getLocal();
        bloomTile = local == null ? null : local.getWorldLocation();
        overlayManager.add(overlay);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(overlay);
        bloomTile = null;
    }

    /** The tile to cast bloom from; null unless gathering fungus (GrabFungusTask does not look at the mode). */
    public WorldPoint getBloomTile() {
        return config.secondary() == Secondary.FUNGUS ? bloomTile : null;
    }

    /** Whether the player is off the bloom tile, where bloom is not cast. */
    public boolean hasTileWarning() {
        WorldPoint tile = getBloomTile();
        Player local = Players.getLocal();
        return tile != null && local != null && !tile.equals(local.getWorldLocation());
    }
}
