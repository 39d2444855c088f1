package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.debug.typer.SquireTyperConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.input.Keyboard;

@TaskDesc(name = "Typing")
public class TypingTask extends Task {

    @Inject
    private SquireTyperConfig typerConfig;

    @Override
    public boolean run() {
        if (typerConfig.msg().isEmpty())
            return false;

        Keyboard.type(typerConfig.msg(), true);

        final int variance = (int)(typerConfig.tickDelay()*0.1);
        sleep(Rand.nextInt(typerConfig.tickDelay() - variance, typerConfig.tickDelay() + variance));

        return true;
    }
}
