/*
 * Sets up the player at the altar after worshipping, and on each accept(host, tick) call advances
 * the game by what the plugin's recorded actions ask for. The checks run in a fixed order within
 * one call: a teleport break at the altar moves the player to Varrock, a bank-open action opens
 * the bank, and any destination that is set is reached at once, overriding an earlier move in the
 * same call. Each call prints the trip flag and the bank state.
 */
package gg.normetro.basics.ectofuntus;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.standin.Launcher;

/**
 * At the Ectofuntus after worshipping: ectophial, Varrock teleports, an empty pot and an empty bucket; the bank
 * holds pots and bones for the grind loadout. Config: squireecto.grindLoadout=1931:12,526:12.
 * <p>
 * As the game, between ticks: breaking a teleport puts the player in Varrock; a destination set is reached; it prints
 * the trip flag.
 */
public class EctoTripWorld implements Consumer<Client>, ObjIntConsumer<Launcher> {

    /**
     * ALTAR is also the start position in EctoSlimeWorld, so both worlds begin on the same tile.
     */
    static final WorldPoint ALTAR = new WorldPoint(3659, 3519, 0);
    static final WorldPoint VARROCK = new WorldPoint(3212, 3424, 0);

    @Override
    public void accept(Client client) {
        client.localPlayer = new Player("Squire", ALTAR);
        // Run energy is set to 50; the trip test expects "toggle run true" as the first action.
        client.runEnergy = 50;
        client.inventory.add(new Item(4251, "Ectophial", 1));
        Item tabs = new Item(8007, "Varrock teleport", 5);
        // Making the tabs stackable with a Break action lets the plugin break a tab, and lets the
        // " Break" suffix check below match that action.
        tabs.stackable = true;
        tabs.actions = new String[]{"Break"};
        client.inventory.add(tabs);
        client.inventory.add(new Item(1931, "Pot", 1));
        client.inventory.add(new Item(1925, "Bucket", 1));
        // The bank holds 100 pots and 100 bones, enough for the 12-and-12 grind loadout in the
        // config, plus five buckets of slime.
        client.bank.add(new Item(1931, "Pot", 100));
        client.bank.add(new Item(526, "Bones", 100));
        client.bank.add(new Item(4286, "Bucket of slime", 5));
    }

    @Override
    public void accept(Launcher host, int tick) {
        Client client = host.client;
        // Matches any action ending in " Break", but only while the player is on ALTAR, so a break
        // recorded earlier does not move the player again once they have left.
        if (client.localPlayer.worldLocation.equals(ALTAR) && client.actions.stream().anyMatch(a -> a.endsWith(" Break"))) {
            client.localPlayer.worldLocation = VARROCK;
        }
        if (client.actions.contains("bank open")) {
            client.bankOpen = true;
        }
        // The destination is never cleared here, so once it is set, the player is put back on it
        // at every later call.
        if (client.destination != null) {
            client.localPlayer.worldLocation = client.destination;
        }
        // The cast to SquireEcto assumes that this plugin was started.
        System.out.println("world: tick " + tick + " trip flag " + ((SquireEcto) host.plugin).getRunning() + ", bank open " + client.bankOpen);
    }
}
