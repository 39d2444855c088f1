/*
 * Drives a furnace crafting loop with a cooldown measured in game ticks. run refreshes
 * lastActionTick whenever the player animates or moves, and waits until 4 ticks have passed. It
 * then either confirms the open production menu or clicks the nearest object with id constants[3]
 * using its second menu option.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.MenuAction;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Production;
import net.unethicalite.client.Static;

@TaskDesc(name = "Making molten glass")
public class MakeMoltenGlass extends Task {
   /**
    * Per-instance tick of the last observed activity or issued action; it starts at 0.
    */
   private int lastActionTick;
   
   public boolean run() {
      int currentTick = Static.getClient().getTickCount();
		boolean animating = !isZero(Players.getLocal().isAnimating() ? 1 : 0);
		
		if (animating || Players.getLocal().isMoving()) {
			lastActionTick = currentTick;
		}
		
		// For example, activity at tick 100 makes ticks 101 to 103 return false, and tick 104
		// proceeds because the difference 4 is not below 4.
		if (isLessThan(currentTick - lastActionTick, constants[0])) {
			return constants[1] != 0;
		}
		
		if (isNonZero(Production.isOpen() ? 1 : 0)) {
			// Resetting the tick here holds off the next click for another 4 ticks while
			// production starts.
			Production.choosePreviousOption();
			lastActionTick = currentTick;
			return constants[2] != 0;
		}
		
		TileObject furnace = TileObjects.getNearest(new int[] { constants[3] });
		
		if (isNull(furnace)) {
			return constants[1] != 0;
		}
		
		furnace.interact(constants[3], MenuAction.GAME_OBJECT_SECOND_OPTION.getId(), furnace.menuPoint().getX(), furnace.menuPoint().getY());
		return constants[2] != 0;
   }
   
   private static boolean isNull(final Object value) {
      return value == null;
   }
   
   private static final int[] constants;
   
   static {
      constants = new int[4];
      // ticks to wait after the last animation, movement or production
      constants[0] = 4;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 29662;
   }
   
   private static boolean isNonZero(final int value) {
      return !isZero(value);
   }
   
   private static boolean isLessThan(final int left, final int right) {
      return left < right;
   }
   
   private static boolean isZero(final int value) {
      return value == constants[1];
   }
}
