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
	private final NpcEventTracker settings;
	private final PrayerTickPredictor prayerLookup;
	private final SquireDagannothKings plugin;

	static {
		PrayerFlickTask.ints = new int[2];
		PrayerFlickTask.ints[0] = 0;
		PrayerFlickTask.ints[1] = 1;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	@Inject
	public PrayerFlickTask(final NpcEventTracker settings, final PrayerTickPredictor prayerLookup,
			final DagannothKingConfig config, final SquireDagannothKings plugin) {
		this.settings = settings;
		this.prayerLookup = prayerLookup;
		this.config = config;
		this.plugin = plugin;
	}

	private static boolean isNotSame(final Object o, final Object o2) {
		return o != o2;
	}

	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	public boolean run() {
		Static.getClient().getTickCount();
		final Prayer prayerForTick = this.prayerLookup.getPrayerForTick(PrayerFlickTask.ints[0],
				this.settings.isNpcStateUnexpected());
		final Prayer prayerForTick2 = this.prayerLookup.getPrayerForTick(PrayerFlickTask.ints[1],
				this.settings.isNpcStateUnexpected());
		final List<Prayer> list;
		(list = new ArrayList<Prayer>()).add(prayerForTick2);
		"".length();
		// Turn off the current prayer if the next tick needs a different one
		if (isNotNull(prayerForTick)
				&& isNotSame(prayerForTick, prayerForTick2)
				&& isNonZero((Prayers.isEnabled(prayerForTick) ? 1 : 0))) {
			WidgetPackets.widgetFirstOption(Widgets.get(prayerForTick.getWidgetInfo()));
		}
		if (isNonZero((this.flickPrayers(list, PrayerFlickTask.ints[0] != 0) ? 1 : 0))) {
			this.sleep(PrayerFlickTask.ints[1]);
		}
		this.flickPrayers(list, PrayerFlickTask.ints[1] != 0);
		"".length();
		return PrayerFlickTask.ints[1] != 0;
	}

	// Clicks the given prayers (skipping Protect Item); with b false, disabled prayers are only
	// reported, and the result tells whether any of them was disabled
	private boolean flickPrayers(final List<Prayer> list, final boolean b) {
		int n = PrayerFlickTask.ints[0];
		final Iterator<Prayer> iterator = list.iterator();
		while (isNonZero(iterator.hasNext() ? 1 : 0)) {
			final Prayer prayer;
			if (isSame(prayer = iterator.next(), Prayer.PROTECT_ITEM)) {
				"".length();
				if (((0x5C ^ 0x26 ^ (0x92 ^ 0xA2)) & (0xC5 ^ 0x8B ^ (0xA1 ^ 0xA5) ^ -" ".length())) != 0x0) {
					return ((0xDA ^ 0xCC ^ (0xD8 ^ 0xBA)) & (0x23 ^ 0x48 ^ (0xD4 ^ 0xB0) ^ -" ".length()) & 0x1) != 0x0;
				}
				continue;
			} else {
				if (isZero((Prayers.isEnabled(prayer) ? 1 : 0)) && !isNonZero((b ? 1 : 0))) {
					if (!isZero((Prayers.isEnabled(prayer) ? 1 : 0))) {
						continue;
					}
					n = PrayerFlickTask.ints[1];
				} else {
					final Widget value;
					if (isNull(value = Widgets.get(prayer.getWidgetInfo()))) {
						"".length();
						if (" ".length() <= 0) {
							return ((0x49 ^ 0x72 ^ (0x24 ^ 0x42)) & (0xB6 ^ 0xBD ^ (0x26 ^ 0x38) ^ -" ".length()) & 0x1) != 0x0;
						}
						continue;
					} else {
						WidgetPackets.widgetFirstOption(value);
						"".length();
						if (-(0xC4 ^ 0xC1) >= 0) {
							return ((0x78 ^ 0x6D) & ~(0xE ^ 0x1) & 0x1) != 0x0;
						}
					}
				}
			}
			"".length();
			if (-" ".length() > " ".length()) {
				return ((0x10 ^ 0x42) & ~(0x62 ^ 0x30) & 0x1) != 0x0;
			}
		}
		return (n & 0x1) != 0x0;
	}
}
