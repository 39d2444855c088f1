/*
 * Builds the client state for the repeat plugin tests: four 4x4 click-marker sprites, ten grimy
 * herbs with a Clean action, the mouse at 100,200 and two menu rows. It then schedules menu-added,
 * click and client-tick events by tick.
 */
package gg.normetro.basics.repeat;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.Point;
import net.runelite.api.SpritePixels;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.events.MenuOptionClicked;

/**
 * Yellow click markers, ten grimy herbs and an open menu with the herb's "Clean" entry and a tree's "Chop down".
 * The user opens the tree's menu at tick 1 (the plug-in adds its repeat row at 2, the cleaning task one at 3: its
 * hidden option text is ""), clicks row 2 at tick 2, leaves the mouse alone (a client tick at 4), opens the herb's
 * menu at tick 6 and clicks the row added to it (4) at tick 7.
 */
public class QuickMenuWorld implements Consumer<Client> {

    /**
     * Used as param1 of the Clean entry; the herb test expects this value at the end of one
     * interaction string.
     */
    static final int INVENTORY_WIDGET = 9764864;

    @Override
    public void accept(Client client) {
        // Each sprite is 16 pixels of opaque yellow ARGB 0xffffff00. The repeat test expects
        // recoloured copies to replace these and the originals to come back later.
        client.crossSprites = new SpritePixels[4];
        for (int i = 0; i < 4; i++) {
            int[] pixels = new int[16];
            Arrays.fill(pixels, 0xffffff00);
            client.crossSprites[i] = new SpritePixels(4, 4, pixels);
        }
        client.mouseCanvasPosition = new Point(100, 200);
        for (int i = 0; i < 10; i++) {
            Item herb = new Item(199, "Grimy guam leaf", 1);
            herb.actions = new String[]{"Clean", null, null, null, "Drop"};
            client.inventory.add(herb);
        }
        MenuEntry clean = new MenuEntry().setOption("Clean").setTarget("<col=ff9040>Grimy guam leaf").setIdentifier(2)
                .setType(MenuAction.CC_OP).setParam0(0).setParam1(INVENTORY_WIDGET);
        MenuEntry chop = new MenuEntry().setOption("Chop down").setTarget("<col=ffff>Tree").setIdentifier(1276)
                .setType(MenuAction.GAME_OBJECT_FIRST_OPTION);
        // Clean is row 0 and chop row 1, so the rows the plugin adds land at 2, 3 and later 4. The
        // clicks at ticks 2 and 7 address rows by these indexes.
        client.menuEntries.addAll(List.of(clean, chop));
        client.events.put(1, List.of(new MenuEntryAdded(chop)));
        // The click names row 2, the repeat row the plugin added on the tree's menu.
        client.events.put(2, List.of(new MenuOptionClicked(2)));
        client.events.put(4, List.of(new ClientTick()));
        client.events.put(6, List.of(new MenuEntryAdded(clean)));
        client.events.put(7, List.of(new MenuOptionClicked(4)));
    }
}
