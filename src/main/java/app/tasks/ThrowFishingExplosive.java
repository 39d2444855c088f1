/*
 * Runs a priority chain against a target NPC on each call. run first requires an inventory item
 * offering a decoded action. With more than 35 health missing, it uses that item's other decoded
 * action. Otherwise it finds the nearest NPC with id 496 at a distance under 10, waits while a
 * projectile with id 49 is present, and uses the item with id 6664 on that NPC. It returns true
 * only at the exits that send an interaction. The static block decodes the two action strings and
 * publishes four ids as public constants.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Throwing fishing explosive", register = true)
public class ThrowFishingExplosive extends Task {
   public boolean run() {
      // The predicate reads strings[1] and matches items whose actions include it exactly.
      Item item = Inventory.getFirst(candidate -> {
			String action = strings[constants[2]];
			
			return candidate.hasAction(action::equals);
		});
		
		if (isNull(item)) {
			return constants[0] != 0;
		}
		
		// Example: with 40 missing health, 40 > 35, so the item is used and the rest is skipped;
		// at exactly 35 the chain continues.
		if (isGreaterThan(Combat.getMissingHealth(), constants[1])) {
			item.interact(strings[constants[0]]);
			
			return constants[2] != 0;
		}
		
		int[] npcIds = new int[constants[2]];
		npcIds[constants[0]] = constants[3];
		
		NPC boss = NPCs.getNearest(npcIds);
		
		// A distance of 10 or more counts as out of range, so only distances below 10 proceed.
		if (isNull(boss) || isAtLeast(boss.distanceTo(Players.getLocal()), constants[4])) {
			return constants[0] != 0;
		}
		
		int[] projectileIds = new int[constants[2]];
		projectileIds[constants[0]] = constants[5];
		
		// Any projectile with id 49 found by Projectiles.getNearest postpones the throw to a later
		// call.
		if (isNotNull(Projectiles.getNearest(projectileIds))) {
			return constants[0] != 0;
		}
		
		int[] explosiveIds = new int[constants[2]];
		explosiveIds[constants[0]] = constants[6];
		
		Item fishingExplosive = Inventory.getFirst(explosiveIds);
		
		if (isNull(fishingExplosive)) {
			return constants[0] != 0;
		}
		
		fishingExplosive.useOn(boss);
		
		// Pauses through the inherited sleep with 20 after the throw.
		sleep(constants[7]);
		
		return constants[2] != 0;
   }
   
   public static final int SIGNAL_ID;
   public static final int EXPLOSIVE_ID;
   public static final int PROJECTILE_ID;
   public static final int BOSS_ID;
   
   private static final int[] constants;
   private static final String[] strings;
   
   static {
      constants = new int[10];
      constants[0] = 0;
      // missing health above which the item action is used
      constants[1] = 35;
      constants[2] = 1;
      constants[3] = 496;
      // maximum distance to the target
      constants[4] = 10;
      constants[5] = 49;
      constants[6] = 6664;
      constants[7] = 20;
      constants[8] = 35886;
      constants[9] = 2;
      strings = new String[constants[9]];
      strings[constants[0]] = decryptBlowfish("", "MAntn");
      strings[constants[2]] = xorDecode("", "");
      SIGNAL_ID = constants[8];
      EXPLOSIVE_ID = constants[6];
      BOSS_ID = constants[3];
      PROJECTILE_ID = constants[5];
   }
   
   private static boolean isGreaterThan(final int left, final int right) {
      return left > right;
   }
   
   private static boolean isAtLeast(final int left, final int right) {
      return left >= right;
   }
   
   /**
    * Hashes the key and uses the full digest as a Blowfish key, decrypting in mode 2,
    * Cipher.DECRYPT_MODE. Any exception is printed and null is returned.
    */
   private static String decryptBlowfish(final String encryptedMessage, final String decryptKey) {
   try {
       final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
               .getInstance("")
               .digest(decryptKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
       final Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(constants[9], secretKey);
       final byte[] plainText = cipher
               .doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8)));
       return new String(plainText, StandardCharsets.UTF_8);
   } catch (final Exception e) {
       e.printStackTrace();
       return null;
   }
   
	}
   private static boolean isNotNull(final Object value) {
      return !isNull(value);
   }
   
   private static boolean isNull(final Object value) {
      return value == null;
   }
   
   /**
    * Base64-decodes, reads the bytes as UTF-8 and XORs each char with the key chars in a cycle
    * from index 0.
    */
   private static String xorDecode(final String encoded, final String key) {
       // Decode the Base64 input.
       byte[] decodedArray = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));

       // Convert the byte array to a string.
       String text = new String(decodedArray, StandardCharsets.UTF_8);
       
       StringBuilder decoded = new StringBuilder();
       
       int keyIndex = constants[0];
       
       char[] keyChars = key.toCharArray();
       
       for (char c : text.toCharArray()) { 
           decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
           keyIndex++; // Move to the next character in the key.
       } 
       
       return String.valueOf(decoded);
   }
}
