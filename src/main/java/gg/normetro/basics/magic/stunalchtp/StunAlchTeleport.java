package gg.normetro.basics.magic.stunalchtp;

import com.google.inject.Provides;

import app.tasks.AlchTask;
import app.tasks.StunAlchTeleportTask;
import app.tasks.StunTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.game.Skills;

@PluginDescriptor(
        name = "Squire Stun Alch Teleport",
        description = "Trains Magic: stuns, alchs, then teleports after the alch",
        enabledByDefault = false
)
@SquireUtil
public class StunAlchTeleport extends SquirePlugin {

    // Set by a curse's experience drop, cleared once the teleport follows the alch
    private volatile boolean active;
    private volatile int magicXp;

    @Provides
    SquireAlchTeleportConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireAlchTeleportConfig.class);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                StunTask.class,
                AlchTask.class,
                StunAlchTeleportTask.class
        };
    }

    @Override
    protected void onStart() {
        active = false;
        magicXp = Skills.getExperience(Skill.MAGIC);
    }

    @Override
    protected void onStop() {
        active = false;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getMagicXp() {
        return magicXp;
    }

    public void setMagicXp(int magicXp) {
        this.magicXp = magicXp;
    }
}
