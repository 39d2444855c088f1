/*
 * Casts Telekinetic Grab at the nearest ground item whose ID matches the configured target, but
 * only while the inventory has room. selectSpell first writes the selected-spell fields on the
 * client. The item is then targeted with a ground-item widget-target menu action at its tile's
 * scene coordinates.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.magic.grab.SquireTelegrabConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.MenuAction;
import net.runelite.api.Point;
import net.runelite.api.TileItem;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Grabbing")
public class TelegrabTask extends Task {
    /**
     * Index 0 is 1 and index 1 is 0, used as true and false returns, as array sizes and as index
     * 0. Index 2 is the sleep argument, index 3 (-1) is the selected child index and index 4 (2)
     * is Cipher.DECRYPT_MODE.
     */
    private static int[] constants;

    static {
        // initConstants must come first because initLabels sizes and indexes labels from
        // constants.
        initConstants();
        initLabels();
    }

    private final SquireTelegrabConfig telegrabConfig;

    @Inject
    public TelegrabTask(SquireTelegrabConfig telegrabConfig) {
        this.telegrabConfig = telegrabConfig;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 1;
        constants[1] = 1 & ~1;
        constants[2] = 4;
        constants[3] = -1;
        constants[4] = 2;
    }

    private static String[] labels;

    private static void initLabels() {
        labels = new String[constants[0]];
        String key = "";
        String encrypted = "";
        labels[constants[1]] = decryptLabel(encrypted, key);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public boolean run() {
        int[] ids = new int[constants[0]];
        ids[constants[1]] = telegrabConfig.target();
        TileItem nearest = TileItems.getNearest(ids);
        // Both a free inventory slot and a matching item are required; otherwise run returns
        // false.
        if (isZero(Inventory.isFull() ? 1 : 0) && !isNull(nearest)) {
            selectSpell(SpellBook.Standard.TELEKINETIC_GRAB.getWidget());
            Point sceneLocation = nearest.getTile().getSceneLocation();
            // interact receives the item ID, the menu action ID and the scene X and Y, so the
            // spell selected just before is the one used on that item.
            nearest.interact(nearest.getId(), MenuAction.WIDGET_TARGET_ON_GROUND_ITEM.getId(),
                    sceneLocation.getX(),
                    sceneLocation.getY());
            sleep(constants[2]);
            // Returns true after issuing the grab and sleeping with argument 4; the pickup itself
            // is not confirmed.
            return constants[0] != 0;
        }

        return constants[1] != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }
    public void selectSpell(WidgetInfo info) {
        Client client = Static.getClient();
        Widget widget = client.getWidget(info);
        if (isNull(widget)) {
            // When the spell widget is missing, the single decoded label is logged and no spell is
            // selected.
            Log.info(labels[constants[1]]);
            return;
        }
        client.setSelectedSpellName("<col=00ff00>" + widget.getName() + "</col>");
        client.setSelectedSpellWidget(widget.getId());
        // Together, the green-coloured name, the widget ID and child index -1 mark the spell as
        // selected on the client.
        client.setSelectedSpellChildIndex(constants[3]);
    }

    private static String decryptLabel(String encryptedText, String secretKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[4], secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
