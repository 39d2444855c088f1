package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.rangingguild.SquireRangingGuild;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Dialogue Packet Abuse")
public class DialoguePacketAbuseTask extends Task {
	private final SquireRangingGuild rangingGuild;

	private static int[] intConstants;
	private static String[] stringConstants;
	static{
		intConstants = new int[8];
		intConstants[0] = 0;
		intConstants[1] = -(~0x4592 & 0x6DDB) & (~0x4001 & 0x7FFF);
		intConstants[2] = -(~0x16E & 0x117F) & (~0x100 & 0x1B7E);
		intConstants[3] = ~0x4005 & 0x4D5F;
		intConstants[4] = 3 ^ 7;
		intConstants[5] = " ".length();
		intConstants[6] = "  ".length();
		intConstants[7] = "   ".length();

		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[0]] = decryptBlowfish("", "");
	}

	@Inject
	public DialoguePacketAbuseTask(SquireRangingGuild rangingGuild) {
		this.rangingGuild = rangingGuild;
	}

	// Decrypts Base64 text with a Blowfish key derived from the digest of the given key
	private static String decryptBlowfish(String encryptedText, String key) {
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[6], skeySpec);
			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean run() {
		if(isZero(rangingGuild.isEnabled()?intConstants[5]:intConstants[0])) return false;

		int npcId = intConstants[1];
		WorldPoint npcLocation = new WorldPoint(intConstants[2], intConstants[3], intConstants[0]);
		DialogOption[] options = new DialogOption[intConstants[4]];
		options[intConstants[0]] = DialogOption.NPC_CONTINUE;
		options[intConstants[5]] = DialogOption.CHAT_OPTION_ONE;
		options[intConstants[6]] = DialogOption.PLAYER_CONTINUE;
		options[intConstants[7]] = DialogOption.NPC_CONTINUE;
		interactWithNpc(npcId, npcLocation, options);

		return true;
	}

	private void interactWithNpc(int npcId, WorldPoint location, DialogOption... options) {
		if (isNonZero(Dialog.isOpen()?intConstants[5]:intConstants[0])) {
			Dialog.invokeDialog(options);
			return;
		}

		NPC npc = NPCs.getNearest(npcId);

		if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc)?intConstants[5]:intConstants[0])) {
			npc.interact(stringConstants[intConstants[0]]);
		} else {
			System.out.println("Walking to NPC: " + npcId + "" + location);
			Movement.walkTo(location);
			sleep(intConstants[6]);
		}
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

}
