package gg.normetro.basics;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.client.standin.Launcher;

/**
 * A world that acts at set ticks. From the launcher it also prints, at the end of each tick, the actions taken
 * during it; tests call {@link #act} directly.
 */
public abstract class TickWorld implements Consumer<Client>, ObjIntConsumer<Launcher> {

    private int seen;

    /** What the world does at the end of the given tick. */
    public abstract void act(Launcher host, int tick);

    @Override
    public void accept(Launcher host, int tick) {
        for (; seen < host.client.actions.size(); seen++) {
            System.out.println("tick " + tick + ": " + host.client.actions.get(seen));
        }
        act(host, tick);
    }
}
