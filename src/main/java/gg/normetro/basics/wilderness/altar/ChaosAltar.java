/*
 * Registers a chaos altar plugin that runs a single altaring task and logs the account out when
 * another attackable player appears. The logoutPending flag is set just before logging out. It is
 * cleared on start and when the game reaches the login screen, and isLogoutPending exposes it to
 * other code. The kit item cache is only cleared in this class, on start, on stop and on any
 * player despawn.
 */
package gg.normetro.basics.wilderness.altar;

import com.openosrs.client.util.PvPUtil;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.GameState;
import net.runelite.api.ItemComposition;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.kit.KitType;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.AltaringTask;

@SquireUtil
@PluginDescriptor(
    name = "Squire Chaos Altar",
    description = "Auto bones on Chaos Altar. Logs out for pkers.",
    enabledByDefault = false
)
public class ChaosAltar extends SquirePlugin
{
    Map<KitType, ItemComposition> kitItemCache = new HashMap<>();
    /**
     * True from the moment a logout is requested until the login screen is reached or the plugin
     * starts again.
     */
    boolean logoutPending;

    public boolean isLogoutPending()
    {
        return logoutPending;
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class[]{AltaringTask.class};
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged gameStateChanged)
    {
        if (gameStateChanged.getGameState() == GameState.LOGIN_SCREEN)
        {
            logoutPending = false;
        }
    }

    @Override
    protected void onStart()
    {
        logoutPending = false;
        kitItemCache.clear();
        InteractionManager.setHelper(true);
    }

    @Override
    protected void onStop()
    {
        kitItemCache.clear();
        InteractionManager.setHelper(false);
    }

    @Subscribe
    public void onPlayerSpawned(PlayerSpawned playerSpawned)
    {
        // The local player is skipped, so the account never reacts to its own spawn.
        if (playerSpawned.getPlayer() == Players.getLocal())
        {
            return;
        }

        // Every attackable spawn asks for a logout, even if one is already pending.
        if (PvPUtil.isAttackable(Static.getClient(), playerSpawned.getPlayer()))
        {
            logoutPending = true;
            Game.logout();
        }
    }

    @Subscribe
    public void onPlayerDespawned(PlayerDespawned playerDespawned)
    {
        kitItemCache.clear();
    }
}
