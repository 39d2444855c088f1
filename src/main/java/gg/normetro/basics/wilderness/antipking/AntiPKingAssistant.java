/*
 * Registers an anti-PK plugin that watches other players as they spawn and, for any it judges a
 * threat, uses a protection item or logs out. A spawned player counts when PvPUtil reports them
 * attackable and, if onlySkulled is set, they carry a skull. Unless ignoreGear is set, they must
 * also wear an item whose name contains an entry of the StringTable lists. Threats stay in
 * nearbyPlayers until they despawn, and while that list is non-empty every game tick repeats
 * equipProtection. Both the tick handler and equipProtection return early while varbit 5963 reads
 * zero.
 */
package gg.normetro.basics.wilderness.antipking;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.openosrs.client.util.PvPUtil;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.Player;
import net.runelite.api.PlayerComposition;
import net.runelite.api.SkullIcon;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.kit.KitType;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.PkGearSlot;
import app.tasks.StringTable;

@PluginDescriptor(
    name = "Squire Anti PK Assistant",
    description = "Anti Pking",
    enabledByDefault = false
)
@SquireUtil
public class AntiPKingAssistant extends SquirePlugin
{
    @Inject
    private AntiPkConfig config;

    /**
     * Holds players judged a threat. Entries are added in onPlayerSpawned and removed on despawn,
     * and the list is cleared on start and stop.
     */
    private final List<Player> nearbyPlayers = new ArrayList<>();

    @Provides
    AntiPkConfig provideConfig(ConfigManager manager)
    {
        return manager.getConfig(AntiPkConfig.class);
    }

    @Subscribe
    public void onPlayerSpawned(PlayerSpawned event)
    {
        final Player player = event.getPlayer();

        if (Objects.isNull(player))
        {
            return;
        }

        if (player == Players.getLocal())
        {
            return;
        }

        final Client client = Static.getClient();
        if (!PvPUtil.isAttackable(client, player))
        {
            return;
        }

        //check if they're skulled or not
        boolean attackable = false;
        if (config.onlySkulled())
        {
            if (player.getSkullIcon() == SkullIcon.SKULL)
            {
                attackable = true;
            }
        }
        else
        {
            attackable = true;
        }

        // With ignoreGear on, any qualifying player is treated as a threat whatever they wear, so
        // the gear scan below is skipped.
        if (config.ignoreGear() && attackable)
        {
            equipProtection(client);
            nearbyPlayers.add(player);
            return;
        }

        if (!attackable)
        {
            return;
        }

        // Checks each kit slot and stops at the first worn item whose lower-cased name contains
        // any lower-cased table entry. For example, with an entry of "dragon", a worn "Dragon
        // dagger" matches.
        for (final KitType kitType : KitType.values())
        {
            final PlayerComposition comp = player.getPlayerComposition();
            if (Objects.isNull(comp))
            {
                continue;
            }

            int equipId = comp.getEquipmentId(kitType);
            // An id of -1 marks an empty slot, which has no item definition to look up.
            if (equipId == -1)
            {
                continue;
            }

            final ItemComposition itemDef = client.getItemDefinition(equipId);
            final boolean listedItem = Stream.concat(Stream.concat(Stream.of(StringTable.primaryStrings), Stream.of(StringTable.secondaryStrings)), Stream.of(StringTable.tertiaryStrings)).anyMatch(s -> itemDef.getName().toLowerCase().contains(s.toLowerCase()));
            if (listedItem)
            {
                equipProtection(client);
                nearbyPlayers.add(player);
                break;
            }
        }
    }

    @Subscribe
    public void onPlayerDespawned(PlayerDespawned event)
    {
        nearbyPlayers.remove(event.getPlayer());
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        final Client client = Static.getClient();
        // Because this runs every tick, a protection item is tried again, or the logout repeated,
        // on each tick until the threat despawns.
        if (client.getVarbitValue(5963) == 0)
        {
            return;
        }

        if (nearbyPlayers.isEmpty())
        {
            return;
        }

        equipProtection(client);
    }

    private void equipProtection(Client client)
    {
        if (client.getVarbitValue(5963) == 0)
        {
            return;
        }

        if (!config.alwaysLogout())
        {
            // find level for relative slot determination
            int wildernessLevel = PvPUtil.getWildernessLevelFrom(Players.getLocal().getWorldLocation());

            //try the protection items unless always logging out
            for (PkGearSlot pkGearSlot : PkGearSlot.values())
            {
                // A slot is skipped when the current level is above its maximum. For example, at
                // level 25 a slot with maximum 20 is skipped, while one with maximum 30 is tried.
                if (wildernessLevel > pkGearSlot.getMaxWildernessLevel())
                {
                    //skip slot as it's no longer relevant
                    continue;
                }

                Item item;
                if (pkGearSlot.isEquipped())
                {
                    // Equipped slots are searched among worn equipment and the rest in the
                    // inventory. The first match for the slot's item is then used with the slot's
                    // action.
                    item = Equipment.getFirst(pkGearSlot.getItem());
                }
                else
                {
                    item = Inventory.getFirst(pkGearSlot.getItem());
                }
                if (item == null)
                {
                    continue;
                }

                // protection item found, use it
                item.interact(pkGearSlot.getAction());
                // Only one protection item is used per call, and returning here skips the logout
                // below.
                return;
            }
        }

        // if we reach here, no usable protection item was found, or logout is always wanted
        client.setMouseIdleTicks(Integer.MAX_VALUE);
        client.setKeyboardIdleTicks(Integer.MAX_VALUE);
        Game.logout();
    }

    @Override
    protected Class<?>[] tasks()
    {
        // No tasks are registered, so all behaviour runs from the event handlers.
        return new Class[0];
    }

    @Override
    protected void onStart()
    {
        nearbyPlayers.clear();
        InteractionManager.setHelper(true);
    }

    @Override
    protected void onStop()
    {
        nearbyPlayers.clear();
        InteractionManager.setHelper(false);
    }
}
