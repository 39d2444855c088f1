/*
 * Keeps equal stocks of two items, ids constants[2] and constants[3], by banking whenever the
 * inventory holds neither of them or holds unequal amounts. run decides whether banking is needed.
 * With the bank open it hands off to bankItems, which deposits or withdraws once per call;
 * otherwise it hands off to interactWithBanker, which interacts with the nearest NPC named by
 * strings[0] using action strings[1]. The static block fills the strings array at class load
 * through xorDecode and decryptDes, so those decoders run before any task call.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Banking", priority = 1, blocking = true)
public class BankingTask extends Task {
   public boolean run() {
      int sandCount = Inventory.getCount(constants[2]);
		int sodaAshCount = Inventory.getCount(constants[3]);
		
		// Triggers when both counts are zero or below, or when the counts differ; for example 14
		// and 14 skips banking and returns false, while 14 and 10 banks.
		if ((isNotPositive(sodaAshCount) && !isPositive(sandCount)) || !equals(sandCount, sodaAshCount)) {
			if (isPositive(Bank.isOpen() ? 1 : 0)) {
				return bankItems(sandCount, sodaAshCount);
			}
			
			return interactWithBanker();
		}
		
		return constants[1] != 0;
   }
   
   private boolean bankItems(final int sandCount, final int sodaAshCount) {
		// Each shortfall is the target of 14 minus what is held, so 0 held gives 14 and 14 held
		// gives 0.
		int sandToWithdraw = constants[4] - sandCount;
		int sodaAshToWithdraw = constants[4] - sodaAshCount;
		
		// Requires Inventory.contains to report false for ids constants[6] and constants[7].
		// Because && binds tighter than ||, the second test reads: inventory not full, or nothing
		// left to withdraw of either item. Otherwise everything is deposited below.
		if (isZero(Inventory.contains(constants[6], constants[7]) ? 1 : 0)
				&& (!Inventory.isFull() || isNotPositive(sandToWithdraw) && !isPositive(sodaAshToWithdraw))) {
			if (isPositive(sandToWithdraw)) {
				// A withdrawal happens only when none of that item is held, and it returns at once
				// so each call issues one bank action.
				if (isZero(Inventory.contains(constants[2]) ? 1 : 0)) {
					Bank.withdraw(constants[2], sandToWithdraw, Bank.WithdrawMode.ITEM);
					return constants[0] != 0;
				}
			}
			if (isPositive(sodaAshToWithdraw)) {
				if (isZero(Inventory.contains(constants[3]) ? 1 : 0)) {
					Bank.withdraw(constants[3], sodaAshToWithdraw, Bank.WithdrawMode.ITEM);
					return constants[0] != 0;
				}
			}
			
			// Reached when no withdrawal applies, for instance when a partial stack of each item
			// still short is already held.
			return constants[1] != 0;
		}
		
		Bank.depositInventory();
		return constants[0] != 0;
   }
   
   private boolean interactWithBanker() {
      // Single-element name array, since constants[0] is 1.
      String[] bankerNames = new String[constants[0]];
			bankerNames[constants[1]] = strings[constants[1]];
			NPC banker = NPCs.getNearest(bankerNames);
			
			if (isNull(banker)) {
				return constants[1] != 0;
			}
			
			banker.interact(strings[constants[0]]);
			return constants[0] != 0;
   }
   
   private static final int[] constants;
	private static final String[] strings;
	static {
      constants = new int[9];
      constants[0] = 1;
      constants[1] = 0;
      constants[2] = 1783;
      constants[3] = 1781;
      // target amount of each item in the inventory
      constants[4] = 14;
      constants[5] = 2;
      constants[6] = 3727;
      constants[7] = 1775;
      constants[8] = 8;
      strings = new String[constants[5]];
      strings[constants[1]] = xorDecode("", "");
      strings[constants[0]] = decryptDes("", "");
   }
   
   /**
    * Base64-decodes the input, reads it as UTF-8 and XORs each char with the key chars in turn,
    * wrapping through the modulo.
    */
   private static String xorDecode(final String encoded, final String key) {
       // Decode the Base64 input.
       byte[] decodedArray = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));

       // Convert the byte array to a string.
       String s = new String(decodedArray, StandardCharsets.UTF_8);
       
       StringBuilder decoded = new StringBuilder();
       
       int keyIndex = constants[1];
       
       char[] keychars = key.toCharArray();
       
       for (char c : s.toCharArray()) { 
           decoded.append((char) (c ^ keychars[keyIndex % keychars.length]));
           keyIndex++; // Move to the next character in the key.
       } 
       
       return String.valueOf(decoded);
   }
   
   private static boolean isZero(final int a) {
      return  equals(a, constants[1]);
   }
   
   private static boolean equals(final int a, final int b) {
      return a == b;
   }
   
   private static boolean isNull(final Object o) {
      return o == null;
   }
   
   /**
    * The positive and non-positive tests all compare against constants[1], which is 0.
    */
   private static boolean isNotPositive(final int a) {
      return isLessThanOrEqualTo(a, constants[1]);
   }
   
   private static boolean isGreaterThan(final int a, final int b) {
      return a > b;
   }
   
   private static boolean isLessThanOrEqualTo(final int a, final int b) {
      return a <= b;
   }
   
   private static boolean isPositive(final int a) {
      return isGreaterThan(a, constants[1]);
   }
   
   /**
    * Hashes the key, keeps the first 8 bytes as a DES key and decrypts in mode 2,
    * Cipher.DECRYPT_MODE. On any exception it prints the trace and returns null.
    */
   private static String decryptDes(final String encryptedMessage, final String decryptKey) {
   try {
       final SecretKeySpec secretKey = new SecretKeySpec(
               Arrays.copyOf(MessageDigest.getInstance("")
                      .digest(decryptKey.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
       final Cipher cipher = Cipher.getInstance("DES");
        cipher.init(constants[5], secretKey);
       final byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8)));
       return new String(plainText, StandardCharsets.UTF_8);
   } catch (final Exception e) {
       e.printStackTrace();
       return null;
   }
}
}
