/*
 * Keeps a map from tick to step, which the launcher plays through accept(Launcher, int), while
 * accept(Client) only calls fill. The static spawn helpers add an actor to the client and post its
 * spawn event through the client's callbacks. press builds key events for event maps.
 */
package gg.normetro.basics.worlds;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.client.standin.Launcher;

/**
 * A world for the launcher's {@code world=} argument: {@link #fill} sets up the stand-in game client, then
 * the launcher plays each step given with {@link #at} before posting its tick, doing the game's part.
 * Tests call {@link #fill} and the steps themselves, between their own ticks.
 */
public abstract class ScriptedWorld implements Consumer<Client>, ObjIntConsumer<Launcher> {

    /**
     * The TreeMap keeps steps sorted by tick; calling at twice for the same tick keeps only the
     * later step.
     */
    private final Map<Integer, Consumer<Client>> steps = new TreeMap<>();

    public abstract void fill(Client c);

    protected void at(int tick, Consumer<Client> step) {
        steps.put(tick, step);
    }

    @Override
    public void accept(Client c) {
        fill(c);
    }

    @Override
    public void accept(Launcher host, int tick) {
        // Ticks with no registered step run a no-op.
        steps.getOrDefault(tick, c -> { }).accept(host.client);
    }

    public static Player spawn(Client c, Player p) {
        c.players.add(p);
        c.getCallbacks().post(new PlayerSpawned(p));
        return p;
    }

    public static NPC spawn(Client c, NPC n) {
        c.npcs.add(n);
        c.getCallbacks().post(new NpcSpawned(n));
        return n;
    }

    /** The user presses a key on the game canvas. */
    public static KeyEvent press(int keyCode) {
        // A key-pressed event with time 0, no modifiers and an undefined character, using a fresh
        // canvas as its source.
        return new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0L, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
    }
}
