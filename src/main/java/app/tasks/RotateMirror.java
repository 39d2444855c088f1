package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Rotating Mirror", priority = 1000, blocking = true)
public class RotateMirror extends Task {

    private final SquireQuestHelper questHelper;
    // Encrypted string table, filled in the static initializer
    private static String[] strings;

    @Inject
    public RotateMirror(final SquireQuestHelper questHelper){
        this.questHelper = questHelper;
    }
    
    @Override
    public boolean run() {
        if(!questHelper.getTargetName().equals(strings[0]))
            return false;

        TileObject nearestMirror = questHelper.findNearestObject();
        if (nearestMirror == null || nearestMirror.distanceTo(Players.getLocal()) > 2)
            return false;

        if (!Dialog.isOpen())
            return false;

        Widget widget = Widgets.get(635, 18);
        if(!Widgets.isVisible(widget))
            return false;

        widget.interact(0,
                30,
                -1,
                widget.getId());
        return true;
    }

    static {
        strings = new String[1];
        strings[0] = decryptBlowfish("", "");
    }

    private static String decryptBlowfish(String encryptedData, String secretKey) {
        try {
            byte[] key = MessageDigest.getInstance("")
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(2, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
