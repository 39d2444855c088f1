/*
 * Equips one of two bracelets when the gloves slot is empty. run first checks the equipped gloves,
 * then looks in the inventory for either item id. Only when both checks pass does equipBracelet
 * send the interaction, using three action names that the static block decodes at class load.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping bracelets")
public class EquipBracelets extends Task {
   public boolean run() {
      Item gloves = Equipment.fromSlot(EquipmentInventorySlot.GLOVES);
      // A gloves item with a name counts as already equipped, so the task returns false and does
      // nothing.
      if (isNotNull(gloves) && isNotNull(gloves.getName())) {
         return constants[0] != 0;
      }
      int[] ids = new int[constants[1]];
      ids[constants[0]] = constants[2];
      ids[constants[3]] = constants[4];
      // Takes the first inventory item matching either id, 21183 or 21177.
      Item bracelet = Inventory.getFirst(ids);
      if (isNull(bracelet)) {
         return constants[0] != 0;
      }
      return equipBracelet(bracelet);
   }
   
   private boolean equipBracelet(final Item bracelet) {
      // All three decoded action names go in one interact call, and the method returns true
      // because constants[3] is 1.
      String[] actions = new String[constants[5]];
      actions[constants[0]] = strings[constants[0]];
      actions[constants[3]] = strings[constants[3]];
      actions[constants[1]] = strings[constants[1]];
      bracelet.interact(actions);
      return constants[3] != 0;
   }
   
   private static final int[] constants;
   private static final String[] strings;
   
   static {
      constants = new int[6];
      constants[0] = 0;
      constants[1] = 2;
      // bracelet item ids
      constants[2] = 21183;
      constants[3] = 1;
      constants[4] = 21177;
      constants[5] = 3;
      strings = new String[constants[5]];
      strings[constants[0]] = decryptString("", "");
      strings[constants[3]] = xorDecode("", "");
      strings[constants[1]] = xorDecode("", "");
   }
   
   /**
    * Base64-decodes, reads the bytes as UTF-8, then XORs each char with the key chars cyclically,
    * starting at index 0.
    */
   private static String xorDecode(final String encoded, final String key) {
       // Decode the Base64 input.
       byte[] decodedArray = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));

       // Convert the byte array to a string.
       String s = new String(decodedArray, StandardCharsets.UTF_8);
       
       StringBuilder decoded = new StringBuilder();
       
       int keyIndex = constants[0];
       
       char[] keychars = key.toCharArray();
       
       for (char c : s.toCharArray()) { 
           decoded.append((char) (c ^ keychars[keyIndex % keychars.length]));
           keyIndex++; // Move to the next character in the key.
       } 
       
       return String.valueOf(decoded);
   }
   
   private static boolean isNull(final Object o) {
      return o == null;
   }
   
   private static boolean isNotNull(final Object o) {
      return !isNull(o);
   }

   /**
    * Uses the full digest of the key as the secret key and initialises the cipher in mode 2,
    * Cipher.DECRYPT_MODE, before Base64-decoding and decrypting. Any exception is printed and
    * yields null.
    */
   private static String decryptString(final String encryptedMessage, final String decryptKey) {
    try {
        byte[] key = MessageDigest.getInstance("").digest(
                decryptKey.getBytes(StandardCharsets.UTF_8)
        );

        SecretKeySpec secretKey = new SecretKeySpec(key, "");
        Cipher cipher = Cipher.getInstance("");
        cipher.init(constants[1], secretKey);
        byte[] plainText = cipher.doFinal(Base64.getDecoder()
                .decode(encryptedMessage.getBytes(StandardCharsets.UTF_8)));
        return new String(plainText, StandardCharsets.UTF_8);
    } catch (final Exception e) {
        e.printStackTrace();
        return null;
    }
}

   
}
