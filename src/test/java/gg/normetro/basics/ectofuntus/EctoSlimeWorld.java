/*
 * Sets up the slime trip at the Ectofuntus and, through its ObjIntConsumer side, plays the game
 * between ticks. Each accept(host, tick) call posts events and moves the player according to what
 * the plugin has done so far. It reads SquireEcto's progress through host.plugin, so it assumes
 * that this plugin is the one started.
 */
package gg.normetro.basics.ectofuntus;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import app.tasks.EctoLocation;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.events.InventoryChanged;
import net.runelite.client.standin.Launcher;

/**
 * At the Ectofuntus with ectophial, Varrock teleports and eight empty buckets.
 * <p>
 * As the game, between ticks: ticks 2 to 4 each give prayer experience; once the player walked, they stand
 * at the pool of slime and a bucket of slime is added.
 */
public class EctoSlimeWorld implements Consumer<Client>, ObjIntConsumer<Launcher> {

    @Override
    public void accept(Client client) {
        client.localPlayer = new Player("Squire", EctoTripWorld.ALTAR);
        client.inventory.add(new Item(4251, "Ectophial", 1));
        client.inventory.add(new Item(8007, "Varrock teleport", 5));
        // Eight separate Bucket items with a count of one each, not one stack, so each bucket
        // takes its own inventory entry.
        for (int i = 0; i < 8; i++) {
            client.inventory.add(new Item(1925, "Bucket", 1));
        }
    }

    @Override
    public void accept(Launcher host, int tick) {
        // Prayer experience is posted on exactly three calls, ticks 2, 3 and 4. The printed
        // progress shows how the plugin counted each one.
        if (tick >= 2 && tick <= 4) {
            host.eventBus.post(new ExperienceGained(Skill.PRAYER));
            System.out.println("world: tick " + tick + " prayer experience, progress " + ((SquireEcto) host.plugin).getProgress());
        }
        // The first walk action moves the player onto the slime pool and adds one bucket of slime.
        // Once the player is inside SLIME_COLLECTION the check is false, so this fires once per
        // arrival rather than on every tick.
        if (!EctoLocation.SLIME_COLLECTION.isPlayerInside() && host.client.actions.stream().anyMatch(a -> a.startsWith("walk "))) {
            host.client.localPlayer.worldLocation = EctoLocation.SLIME_COLLECTION.getLocation();
            host.eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 4286));
        }
    }
}
