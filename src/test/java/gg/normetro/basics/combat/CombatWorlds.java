package gg.normetro.basics.combat;

import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.magic.SpellBook;

/** The worlds the combat helpers' tests and launcher runs start on; each has the player idle at 3200,3200,0. */
public final class CombatWorlds {

    public static final WorldPoint HOME = new WorldPoint(3200, 3200, 0);

    private CombatWorlds() {
    }

    static Player player(Client client) {
        client.localPlayer = new Player("Squire", HOME);
        return client.localPlayer;
    }

    /** HP 30, prayer 50 and one Goblin loaded that attacks the player. */
    public static class Eater implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            player(client);
            client.boostedLevels.put(Skill.HITPOINTS, 30);
            client.boostedLevels.put(Skill.PRAYER, 50);
            NPC goblin = new NPC(3029, "Goblin", HOME.dx(3));
            goblin.interacting = client.localPlayer;
            client.npcs.add(goblin);
        }
    }

    /** A Goblin 3 tiles east; a dragon dagger worn with the special attack off; the orb widget 160,35. */
    public static class Attacker implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            player(client);
            client.npcs.add(new NPC(3029, "Goblin", HOME.dx(3)));
            Item dagger = new Item(1215, "Dragon dagger", 1);
            dagger.slot = EquipmentInventorySlot.WEAPON;
            client.equipment.add(dagger);
            client.widgets.put(160 << 16 | 35, new Widget(160, 35));
        }
    }

    /** HP 5, an ectophial held, Varrock teleport castable; the game loads a new area at tick 2. */
    public static class Dying implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            player(client);
            client.boostedLevels.put(Skill.HITPOINTS, 5);
            client.inventory.add(new Item(4251, "Ectophial", 1));
            client.castableSpells.add(SpellBook.Standard.VARROCK_TELEPORT);
            client.events.put(2, List.of(new GameStateChanged(GameState.LOADING)));
        }
    }

    /** A cannon (object 6) 2 tiles east with ammo varp 5, 50 cannonballs; at tick 1 the game says its "" message. */
    public static class Cannon implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            player(client);
            client.varps.put(3, 5);
            client.objects.add(new GameObject(6, "Dwarf multicannon", HOME.dx(2)));
            client.inventory.add(new Item(2, "Cannonball", 50));
            client.events.put(1, List.of(new ChatMessage(ChatMessageType.GAMEMESSAGE, "")));
        }
    }

    /** Walkable tiles at x 3200, 3205, 3213 and 3220 on the player's row. */
    public static class Aggro implements Consumer<Client> {
        @Override
        public void accept(Client client) {
            player(client);
            for (int x : new int[]{3200, 3205, 3213, 3220}) {
                client.tiles.add(new Tile(new WorldPoint(x, 3200, 0)));
            }
        }
    }

    /** The Aggro world, for the launcher: the player arrives wherever a walk sends it. */
    public static class AggroWalking extends Aggro {
        @Override
        public void accept(Client client) {
            super.accept(client);
            Thread walker = new Thread(() -> {
                int seen = 0;
                while (true) {
                    for (; seen < client.actions.size(); seen++) {
                        String action = client.actions.get(seen);
                        if (action.startsWith("walk ")) {
                            String[] p = action.substring(5).split(",");
                            client.localPlayer.worldLocation = new WorldPoint(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            walker.setDaemon(true);
            walker.start();
        }
    }
}
