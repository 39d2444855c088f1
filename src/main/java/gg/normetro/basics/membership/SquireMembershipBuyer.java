package gg.normetro.basics.membership;

import app.tasks.BondBuyTask;
import app.tasks.BondRedeemTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(
        name = "Squire Membership Buyer",
        description = "Buys a bond with 10M coins and redeems it",
        enabledByDefault = false
)
@SquireUtil
public class SquireMembershipBuyer extends SquirePlugin {

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                BondBuyTask.class,
                BondRedeemTask.class
        };
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }
}
