/*
 * Toggles the quest helper on and off with its configured key, and keeps that key away from the
 * game.
 */
package app.tasks;

import gg.normetro.basics.questing.SquireQuestHelper;

import java.awt.event.KeyEvent;

import net.runelite.client.input.KeyListener;

/**
 * The quest helper's hotkey: pressing the key set in its config turns the helper on or off.
 */
public class QuestKeyListener implements KeyListener {
    final SquireQuestHelper helper;

    public QuestKeyListener(SquireQuestHelper helper) {
        this.helper = helper;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Each press flips the helper's active flag. Consuming the event stops the key from also
        // reaching the game.
        if (helper.config.toggle().matches(e)) {
            helper.active = !helper.active;
            e.consume();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Release and typed events for the same key are consumed too, so no part of the keystroke
        // leaks through, for example into chat.
        if (helper.config.toggle().matches(e)) {
            e.consume();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
        if (helper.config.toggle().matches(e)) {
            e.consume();
        }
    }
}
