package gg.normetro.basics.ectofuntus;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelection;
import net.unethicalite.api.entities.Players;

@ConfigGroup("squireecto")
public interface SquireEctoConfig extends Config {

    /** The bones to grind: the bones' item id and the id of the bonemeal they give. */
    @AllArgsConstructor
    enum Bones {
        BONES(526, 4255),
        BIG_BONES(532, 4260),
        BABY_DRAGON_BONES(534, 4264),
        DRAGON_BONES(536, 4266);

        public final int itemId;
        public final int groundItemId;
    }

    /** The item that takes the player from the Ectofuntus to a bank, and that bank. */
    @Getter
    @AllArgsConstructor
    enum BankItem {
        VARROCK_TELEPORT("Varrock teleport", "Break", new WorldArea(3175, 3410, 50, 35, 0), new WorldPoint(3185, 3436, 0), new int[]{8007}),
        FALADOR_TELEPORT("Falador teleport", "Break", new WorldArea(2935, 3355, 45, 35, 0), new WorldPoint(2946, 3368, 0), new int[]{8009});

        private final String item;
        private final String action;
        private final WorldArea bankArea;
        private final WorldPoint bankPoint;
        private final int[] itemIds;

        public boolean isInBankArea() {
            return Players.getLocal() != null && bankArea.contains(Players.getLocal().getWorldLocation());
        }
    }

    @ConfigItem(keyName = "bonesToUse", name = "Bones", description = "The bones to grind and offer", position = 0)
    default Bones bonesToUse() {
        return Bones.BONES;
    }

    @ConfigItem(keyName = "bankItem", name = "Bank item", description = "The item used to travel to the bank", position = 1)
    default BankItem bankItem() {
        return BankItem.VARROCK_TELEPORT;
    }

    @ConfigItem(keyName = "prayLoadout", name = "Pray loadout", description = "Withdrawn when the bank holds bonemeal and slime", position = 2)
    default LoadoutSelection prayLoadout() {
        return new LoadoutSelection("");
    }

    @ConfigItem(keyName = "grindLoadout", name = "Grind loadout", description = "Withdrawn when the bank holds pots and bones", position = 3)
    default LoadoutSelection grindLoadout() {
        return new LoadoutSelection("");
    }

    @ConfigItem(keyName = "slimeLoadout", name = "Slime loadout", description = "Withdrawn when the bank runs short of slime", position = 4)
    default LoadoutSelection slimeLoadout() {
        return new LoadoutSelection("");
    }
}
