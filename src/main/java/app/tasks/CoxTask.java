/*
 * Abstract base for tasks that each supply an activity check, a prayer list and a map region id,
 * holding the shared helper and config passed in through the constructor.
 */
package app.tasks;

import gg.normetro.basics.cox.SquireCoxConfig;
import gg.normetro.basics.cox.SquireCoxHelper;
import gg.normetro.client.plugins.fw.Task;

import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public abstract class CoxTask extends Task {
   protected final SquireCoxHelper helper;
	protected final SquireCoxConfig config;
	
	public CoxTask(final SquireCoxHelper helper, final SquireCoxConfig config) {
	this.helper = helper;
	this.config = config;
	
	}
	
	public abstract boolean isActive();
	
	public abstract List<Prayer> getPrayers();
	
	public abstract int getRegionId();
	
	/**
	 * Scans every loaded map region from index 0 and returns true on the first one that equals
	 * getRegionId, or false when none match.
	 */
	private boolean isInCoxRegion() {
		int[] mapRegions = Static.getClient().getMapRegions();
		for (int index = constants[0]; index < mapRegions.length; index++) {
			if (equals(mapRegions[index], getRegionId())) {
				return constants[1] != 0;
			}
		}
		
		return constants[0] != 0;
	}
	
	public static final int REGION_FLAG;
	private static final int[] constants;
	
	static {
      constants = new int[3];
      constants[0] = 0;
      constants[1] = 1;
      constants[2] = 5538;
      REGION_FLAG = constants[2];
   }
   
   private static boolean equals(final int a, final int b) {
      return a == b;
   }
}
