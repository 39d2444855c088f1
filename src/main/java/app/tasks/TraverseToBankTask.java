/*
 * Moves the player to a bank while the shared SquireEcto running flag is set, and opens it on
 * arrival. Each run call takes one step. It turns run on above 20 energy, uses the configured bank
 * item when outside its bank area, walks toward the bank point when more than 7 tiles away, and
 * otherwise opens the bank. It returns false when not running, when the bank is already open or
 * when the item is missing.
 */
package app.tasks;

import gg.normetro.basics.ectofuntus.SquireEcto;
import gg.normetro.basics.ectofuntus.SquireEctoConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Traverse to bank", priority = 10)
public class TraverseToBankTask extends Task
{
	private final SquireEcto ecto;
	private static int[] constants;
	private final SquireEctoConfig config;
	private BankLocation bankLocation;

	static
	{
		initConstants();
	}

	@Inject
	public TraverseToBankTask(final SquireEcto ecto, final SquireEctoConfig config)
	{
		this.ecto = ecto;
		this.config = config;
	}

	public boolean run()
	{
		if (isZero(this.ecto.getRunning() ? 1 : 0))
		{
			return constants[0] != 0;
		}
		if (isNonZero(Bank.isOpen() ? 1 : 0))
		{
			return constants[0] != 0;
		}
		// Run is toggled on only above 20 energy; at exactly 20 it stays off.
		if (isGreaterThan(Movement.getRunEnergy(), constants[1]) && isZero(Movement.isRunEnabled() ? 1 : 0))
		{
			Movement.toggleRun();
		}
		// Not yet near the bank: use the configured item to get there.
		if (isZero(this.config.bankItem().isInBankArea() ? 1 : 0))
		{
			final Item item = Inventory.getFirst(this.config.bankItem().getItem());
			if (isNull(item))
			{
				// Without the configured item in the inventory this step cannot proceed, so it
				// returns false.
				return constants[0] != 0;
			}
			item.interact(this.config.bankItem().getAction());
			// sleep(2) runs after using the item; returning true (constants[3]) reports that a
			// step was taken.
			sleep(constants[2]);
			return constants[3] != 0;
		}
		else if (isGreaterThan(Players.getLocal().distanceTo(this.config.bankItem().getBankPoint()), constants[4]))
		{
			Movement.setDestination(this.config.bankItem().getBankPoint());
			return constants[3] != 0;
		}
		// Within 7 tiles of the bank point, the result of Bank.open() becomes the task's result.
		return Bank.open();
	}

	private static boolean isGreaterThan(final int left, final int right)
	{
		return left > right;
	}

	private static boolean isNull(final Object value)
	{
		return value == null;
	}

	private static boolean isNonZero(final int value)
	{
		return value != 0;
	}

	private static boolean isZero(final int value)
	{
		return value == 0;
	}

	// Return values, the run energy threshold, sleep ticks and the bank distance.
	private static void initConstants()
	{
		(TraverseToBankTask.constants = new int[5])[0] = 0;
		TraverseToBankTask.constants[1] = 20;
		TraverseToBankTask.constants[2] = "  ".length();
		TraverseToBankTask.constants[3] = " ".length();
		TraverseToBankTask.constants[4] = 7;
	}
}
