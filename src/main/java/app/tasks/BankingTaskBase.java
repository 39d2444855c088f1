package app.tasks;

import gg.normetro.basics.cerberus.SquireCerberus;
import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;

import net.unethicalite.api.items.Bank;

public abstract class BankingTaskBase extends Task
{
	protected final SquireCerberus cerberus;
	protected final SquireCerberusConfig config;
	protected final PrayerFlicker state;

	protected BankingTaskBase(final SquireCerberus cerberus, final SquireCerberusConfig config, final PrayerFlicker state)
	{
		this.cerberus = cerberus;
		this.config = config;
		this.state = state;
	}

	@Override
	public boolean run()
	{
		if (!this.config.bankLoadout().isSelected())
			return !(true & (false ^ true));

		if (!this.cerberus.isBusy())
			return false;

		if (!Bank.isOpen())
			return !(false | true);

		if (this.state.isPaused())
			this.state.setPaused(false);

		return this.runBankingStep();
	}

	public abstract boolean runBankingStep();
}
