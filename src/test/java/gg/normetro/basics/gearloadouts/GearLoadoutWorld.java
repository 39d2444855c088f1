/*
 * Gives the player the same whip and defender both worn and held, so a loadout saved from the worn
 * gear can be matched against inventory items; the shark is held but is never worn.
 */
package gg.normetro.basics.gearloadouts;

import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;

/** A player wearing a whip and a defender, with a second such set and a shark in the inventory. */
public class GearLoadoutWorld implements Consumer<Client> {

    @Override
    public void accept(Client client) {
        client.equipment.add(new Item(4151, "Abyssal whip", 1));
        client.equipment.add(new Item(12954, "Dragon defender", 1));
        client.inventory.add(new Item(385, "Shark", 1));
        client.inventory.add(new Item(4151, "Abyssal whip", 1));
        client.inventory.add(new Item(12954, "Dragon defender", 1));
    }
}
