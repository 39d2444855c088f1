package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.membership.SquireMembershipBuyer;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.items.GrandExchange;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Buying Bond")
public class BondBuyTask extends Task {

	private final SquireMembershipBuyer membershipBuyer;

	private int pendingPurchases;

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Inject
	public BondBuyTask(SquireMembershipBuyer membershipBuyer) {
		this.membershipBuyer = membershipBuyer;
	}

	@Override
	public boolean run() {
		if (isNonZero(Inventory.contains(13192) ? 1 : 0)) {
			return false;
		}

		int coinCount = Inventory.getCount(true, 995);
		if (isZero(Inventory.contains(995) ? 1 : 0) || isBelow(coinCount, 10_000_000)) {
			return false;
		}

		// Skip one run after placing an offer
		if (isAtLeast(pendingPurchases, 1)) {
			pendingPurchases -= 1;
			return false;
		}

		if (isNonZero(GrandExchange.isOpen() ? 1 : 0)) {
			if (isNonZero(GrandExchange.canCollect() ? 1 : 0)) {
				GrandExchange.collect();
			} else {
				GrandExchange.buy(13190, 1, 10_000_000);
				pendingPurchases += 1;
			}
		} else {
			GrandExchange.open();
		}
		return true;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isAtLeast(int value, int bound) {
		return value >= bound;
	}

	private static boolean isBelow(int value, int bound) {
		return value < bound;
	}
}
