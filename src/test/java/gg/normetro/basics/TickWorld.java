package gg.normetro.basics;

import gg.normetro.Await;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.client.standin.Launcher;

/**
 * A world that acts at set ticks. From the launcher (called before each next tick, so at the end of the last one) it
 * also prints the actions taken during the last tick; tests call {@link #act} directly.
 */
public abstract class TickWorld implements Consumer<Client>, ObjIntConsumer<Launcher> {

    private int seen;

    /** What the world does at the end of the given tick. */
    public abstract void act(Launcher host, int tick);

    @Override
    public void accept(Launcher host, int tick) {
        for (; seen < host.client.actions.size(); seen++) {
            System.out.println("tick " + host.client.tickCount + ": " + host.client.actions.get(seen));
        }
        act(host, host.client.tickCount);
    }

    /** As the launcher does it, quickly: acts at the end of each tick and starts the next, up to the given tick. */
    public void runTo(Launcher host, int tick) {
        while (host.client.tickCount < tick) {
            act(host, host.client.tickCount);
            Await.cycle(host);
        }
    }
}
