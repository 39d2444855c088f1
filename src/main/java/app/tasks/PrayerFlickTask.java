package app.tasks;

import gg.normetro.basics.dagannothkings.DagannothKingConfig;
import gg.normetro.basics.dagannothkings.SquireDagannothKings;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Flicking")
public class PrayerFlickTask extends Task {
	private final DagannothKingConfig config;
	private static int[] ints;
	private final NpcEventTracker npcTracker;
	private final PrayerTickPredictor prayerLookup;
	private final SquireDagannothKings plugin;

	static {
		PrayerFlickTask.ints = new int[2];
		PrayerFlickTask.ints[0] = 0;
		PrayerFlickTask.ints[1] = 1;
	}

	private static boolean isNull(final Object value) {
		return value == null;
	}

	@Inject
	public PrayerFlickTask(final NpcEventTracker npcTracker, final PrayerTickPredictor prayerLookup,
			final DagannothKingConfig config, final SquireDagannothKings plugin) {
		this.npcTracker = npcTracker;
		this.prayerLookup = prayerLookup;
		this.config = config;
		this.plugin = plugin;
	}

	private static boolean isNotSame(final Object left, final Object right) {
		return left != right;
	}

	private static boolean isSame(final Object left, final Object right) {
		return left == right;
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}

	private static boolean isNotNull(final Object value) {
		return value != null;
	}

	public boolean run() {
		Static.getClient().getTickCount();
		final Prayer currentPrayer = this.prayerLookup.getPrayerForTick(PrayerFlickTask.ints[0],
				this.npcTracker.isNpcStateUnexpected());
		final Prayer nextPrayer = this.prayerLookup.getPrayerForTick(PrayerFlickTask.ints[1],
				this.npcTracker.isNpcStateUnexpected());
		final List<Prayer> nextPrayers;
		(nextPrayers = new ArrayList<Prayer>()).add(nextPrayer);
		// Turn off the current prayer if the next tick needs a different one
		if (isNotNull(currentPrayer)
				&& isNotSame(currentPrayer, nextPrayer)
				&& isNonZero((Prayers.isEnabled(currentPrayer) ? 1 : 0))) {
			WidgetPackets.widgetFirstOption(Widgets.get(currentPrayer.getWidgetInfo()));
		}
		if (isNonZero((this.flickPrayers(nextPrayers, PrayerFlickTask.ints[0] != 0) ? 1 : 0))) {
			this.sleep(PrayerFlickTask.ints[1]);
		}
		this.flickPrayers(nextPrayers, PrayerFlickTask.ints[1] != 0);
		return PrayerFlickTask.ints[1] != 0;
	}

	// Clicks the given prayers (skipping Protect Item); with clickDisabled false, disabled prayers are only
	// reported, and the result tells whether any of them was disabled
	private boolean flickPrayers(final List<Prayer> prayers, final boolean clickDisabled) {
		int anyDisabled = PrayerFlickTask.ints[0];
		final Iterator<Prayer> iterator = prayers.iterator();
		while (isNonZero(iterator.hasNext() ? 1 : 0)) {
			final Prayer prayer;
			if (isSame(prayer = iterator.next(), Prayer.PROTECT_ITEM)) {
				if (((0x5C ^ 0x26 ^ (0x92 ^ 0xA2)) & (0xC5 ^ 0x8B ^ (0xA1 ^ 0xA5) ^ -" ".length())) != 0x0) {
					return ((0xDA ^ 0xCC ^ (0xD8 ^ 0xBA)) & (0x23 ^ 0x48 ^ (0xD4 ^ 0xB0) ^ -" ".length()) & 0x1) != 0x0;
				}
				continue;
			} else {
				if (isZero((Prayers.isEnabled(prayer) ? 1 : 0)) && !isNonZero((clickDisabled ? 1 : 0))) {
					if (!isZero((Prayers.isEnabled(prayer) ? 1 : 0))) {
						continue;
					}
					anyDisabled = PrayerFlickTask.ints[1];
				} else {
					final Widget widget;
					if (isNull(widget = Widgets.get(prayer.getWidgetInfo()))) {
						if (" ".length() <= 0) {
							return ((0x49 ^ 0x72 ^ (0x24 ^ 0x42)) & (0xB6 ^ 0xBD ^ (0x26 ^ 0x38) ^ -" ".length()) & 0x1) != 0x0;
						}
						continue;
					} else {
						WidgetPackets.widgetFirstOption(widget);
						if (-(0xC4 ^ 0xC1) >= 0) {
							return ((0x78 ^ 0x6D) & ~(0xE ^ 0x1) & 0x1) != 0x0;
						}
					}
				}
			}
			if (-" ".length() > " ".length()) {
				return ((0x10 ^ 0x42) & ~(0x62 ^ 0x30) & 0x1) != 0x0;
			}
		}
		return (anyDisabled & 0x1) != 0x0;
	}
}
