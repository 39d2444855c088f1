/*
 * Picks which tree the chop-and-burn plug-in chops, with the log name it then burns.
 */
package gg.normetro.basics.chopburn;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirechopburn")
public interface ChopBurnConfig extends Config {

    @Getter
    @AllArgsConstructor
    enum Tree {
        /**
         * Each entry pairs the tree's object name with the name of the logs it gives, which is
         * used to find the logs to burn.
         */
        TREE("Tree", "Logs"),
        OAK("Oak tree", "Oak logs"),
        WILLOW("Willow tree", "Willow logs"),
        MAPLE("Maple tree", "Maple logs"),
        YEW("Yew tree", "Yew logs"),
        MAGIC("Magic tree", "Magic logs");

        private final String treeName;
        private final String logName;
    }

    @ConfigItem(keyName = "tree", name = "Tree", description = "The kind of tree to chop and whose logs to burn", position = 0)
    default Tree tree() {
        // Willow trees are the default.
        return Tree.WILLOW;
    }
}
