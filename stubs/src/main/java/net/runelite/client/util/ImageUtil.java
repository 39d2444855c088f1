/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.util;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.SpritePixels;

public class ImageUtil {

    /** Reads the image resource beside the class; a missing or unreadable one gives a blank 1x1 placeholder. */
    public static BufferedImage loadImageResource(Class<?> c, String path) {
        try (InputStream in = c.getResourceAsStream(path)) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            if (image != null) {
                return image;
            }
        } catch (Exception e) {
            // falls through to the placeholder
        }
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    }

    /** Paints every visible pixel of the image in the given colour; returns the same image. */
    public static BufferedImage recolorImage(BufferedImage image, Color color) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) >>> 24 != 0) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
        }
        return image;
    }

    public static SpritePixels getImageSpritePixels(BufferedImage image, Client client) {
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new SpritePixels(image.getWidth(), image.getHeight(), pixels);
    }
}
