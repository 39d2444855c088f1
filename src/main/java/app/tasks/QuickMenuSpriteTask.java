/*
 * Keeps the client's cross-marker sprites in line with the plugin: its recoloured copies while the
 * plugin is enabled, its originals otherwise. Each run overwrites them if they differ.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.repeat.RepeatPlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.SpritePixels;

/**
 * Keeps the client's click-marker sprites the ones the plug-in says: the recoloured copies while it clicks,
 * the originals otherwise (for when the client has put other sprites in).
 */
@TaskDesc(name = "Quick menu sprites")
public class QuickMenuSpriteTask extends Task {
    private final Client client;
    private final RepeatPlugin plugin;

    @Inject
    public QuickMenuSpriteTask(Client client, RepeatPlugin plugin) {
        this.client = client;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        final SpritePixels[] cross = client.getCrossSprites();
        // Picks the set the client should be showing now, based on whether the plugin is enabled.
        final SpritePixels[] sprites = plugin.isEnabled() ? plugin.getRecoloredSprites() : plugin.getOriginalSprites();

        // Does nothing if the client has no cross sprites yet, if the chosen set is missing or has
        // a gap, or if the arrays already match element by element.
        if (cross == null || sprites == null || Arrays.asList(sprites).contains(null) || Arrays.equals(cross, sprites)) {
            return false;
        }

        // Copies into the client's own array in place, and only as far as the shorter array
        // reaches. With 8 client slots and 4 sprites, only the first 4 are replaced.
        System.arraycopy(sprites, 0, cross, 0, Math.min(cross.length, sprites.length));
        return true;
    }
}
