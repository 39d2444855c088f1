/*
 * A framework task whose run always returns false, since constants[0] is computed at class load as
 * 0x23 & ~0x2B, which is 0.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;

public class AlwaysReadyTask extends Task {
   public boolean run() {
      return constants[0] != 0;
   }
   
   private static final int[] constants;
   
   static {
constants = (new int[1]);
constants[0] = (((0x2b ^ 0x8) & ~(0xb2 ^ 0x99)) - ((((0x2b ^ 0x8) & ~(0xb2 ^ 0x99)) + ((0x2b ^ 0x8) & ~(0xb2 ^ 0x99))) * ((0x2b ^ 0x8) & ~(0xb2 ^ 0x99))));
   }
}
