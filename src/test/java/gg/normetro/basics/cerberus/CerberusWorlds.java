package gg.normetro.basics.cerberus;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.standin.Launcher;

/**
 * Worlds for Squire Cerberus, for the tests and the launcher ({@code world=gg.normetro.basics.cerberus.CerberusWorlds$Fight}).
 */
public final class CerberusWorlds {

    private CerberusWorlds() {
    }

    /** A logged-in player with Hitpoints 99, Prayer 43, Magic 99, Defence 1 and Slayer 91 at the given tile. */
    static void player(Client client, int x, int y) {
        client.localPlayer = new Player("Squire", new WorldPoint(x, y, 0));
        client.realLevels.put(Skill.HITPOINTS, 99);
        client.realLevels.put(Skill.PRAYER, 43);
        client.realLevels.put(Skill.MAGIC, 99);
        client.realLevels.put(Skill.DEFENCE, 1);
        client.realLevels.put(Skill.SLAYER, 91);
    }

    /**
     * Cerberus, 5x5 tiles from 1240,1250. The traversal looks the NPC up under a hidden name, so the worlds
     * keep it out of the NPC list or keep the traversal paused: no result depends on that value.
     */
    static NPC cerberus() {
        NPC npc = new NPC(5862, "Cerberus", new WorldPoint(1240, 1250, 0));
        npc.size = 5;
        npc.actions = new String[]{"Attack"};
        return npc;
    }

    static void chat(Launcher host, ChatMessageType type) {
        host.eventBus.post(new ChatMessage(type, "A message of the game."));
    }

    static SquireCerberus plugin(Launcher host) {
        return (SquireCerberus) host.plugin;
    }

    /** Idle far from the lair with nothing near; a game message comes at tick 3. */
    public static class Idle implements Consumer<Client>, ObjIntConsumer<Launcher> {
        @Override
        public void accept(Client client) {
            player(client, 1310, 1270);
        }

        @Override
        public void accept(Launcher host, int tick) {
            if (tick == 3) {
                chat(host, ChatMessageType.GAMEMESSAGE);
                System.out.println("world: tick 3 game message -> kills " + plugin(host).getKills());
            }
        }
    }

    /**
     * At the lair: a game message, then Cerberus spawns with the player fighting it (1); it wakes (5); lava
     * lands beside the player (9) and is gone (12); ashes are held (13); loot is received and lies on the
     * ground (14) and is gone (15); the hitpoints drop to 15 with a house teleport at hand (16).
     */
    public static class Fight implements Consumer<Client>, ObjIntConsumer<Launcher> {
        private final NPC cerberus = cerberus();
        private GraphicsObject lava;

        @Override
        public void accept(Client client) {
            player(client, 1239, 1249);
            client.mapRegions = new int[]{5140};
            client.itemDefinitions.put(995, new ItemComposition("Coins"));
            client.itemDefinitions.get(995).price = 1;
        }

        @Override
        public void accept(Launcher host, int tick) {
            Client client = host.client;
            switch (tick) {
                case 1:
                    chat(host, ChatMessageType.GAMEMESSAGE);
                    client.npcs.add(cerberus);
                    client.localPlayer.interacting = cerberus;
                    host.eventBus.post(new NpcSpawned(cerberus));
                    break;
                case 5:
                    cerberus.animation = 4486;
                    host.eventBus.post(new AnimationChanged(cerberus));
                    break;
                case 9:
                    lava = new GraphicsObject(1246, LocalPoint.fromWorld(client, new WorldPoint(1239, 1248, 0)));
                    client.graphicsObjects.add(lava);
                    break;
                case 12:
                    client.graphicsObjects.remove(lava);
                    client.localPlayer.worldLocation = new WorldPoint(1239, 1250, 0);
                    break;
                case 13:
                    client.inventory.add(new Item(25778, "Infernal ashes", 1));
                    break;
                case 14:
                    client.inventory.clear();
                    host.eventBus.post(new LootReceived(List.of(new ItemStack(995, 5000))));
                    client.tileItems.add(new TileItem(995, "Coins", new WorldPoint(1238, 1250, 0)));
                    break;
                case 15:
                    client.tileItems.clear();
                    break;
                case 16:
                    client.boostedLevels.put(Skill.HITPOINTS, 15);
                    client.canEnterHouse = true;
                    break;
                case 17:
                    System.out.println("world: kills " + plugin(host).getKills() + ", busy " + plugin(host).isBusy());
                    break;
                default:
                    break;
            }
        }
    }

    /** Near Falador west bank with sharks in it, the trip over (busy set at tick 1). */
    public static class Bank implements Consumer<Client>, ObjIntConsumer<Launcher> {
        @Override
        public void accept(Client client) {
            player(client, 2950, 3380);
            Item sharks = new Item(385, "Shark", 10);
            client.bank.add(sharks);
        }

        @Override
        public void accept(Launcher host, int tick) {
            if (tick == 1) {
                plugin(host).setBusy(true);
            }
            if (host.client.actions.contains("bank open")) {
                host.client.bankOpen = true;
            }
            System.out.println("world: tick " + tick + " busy " + plugin(host).isBusy() + ", bank open " + host.client.bankOpen);
        }
    }
}
