/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.api;

import java.awt.image.BufferedImage;

/**
 * A sprite of the game client: its size and ARGB pixels.
 */
public class SpritePixels {

    public final int width;
    public final int height;
    public final int[] pixels;

    public SpritePixels(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public BufferedImage toBufferedImage() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Pixels keep their own alpha in this stub; RuneLite makes nonzero pixels opaque and zero
        // ones transparent.
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }

    /** Its size and the colour of its first visible pixel. */
    @Override
    public String toString() {
        for (int p : pixels) {
            if (p >>> 24 != 0) {
                return "sprite " + width + "x" + height + " #" + String.format("%08x", p);
            }
        }
        return "sprite " + width + "x" + height + " blank";
    }
}
