/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.util;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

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
}
