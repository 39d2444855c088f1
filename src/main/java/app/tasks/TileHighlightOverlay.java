package app.tasks;

import gg.normetro.basics.secondaries.SecondariesPlugin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.OverlayUtil;

public class TileHighlightOverlay extends Overlay
{
	private final Client client;
	
	private final SecondariesPlugin plugin;
	
	@Inject
	private TileHighlightOverlay(Client client, SecondariesPlugin plugin)
	{
		this.client = client;
		this.plugin = plugin;
		setPosition(OverlayPosition.DYNAMIC);
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPriority(OverlayPriority.MED);
	}
	
	public Dimension render(Graphics2D graphics)
	{
		if (nonZero(plugin.isPaintDisabled() ? 1 : 0))
		{
			return null;
		}
		
		final WorldPoint tile = plugin.getBloomTile();
		
		if (nonNull(tile))
		{
			final LocalPoint localPoint = LocalPoint.fromWorld(client, tile);
			
			if (nonNull(localPoint))
			{
				Color color = ColorScheme.BRAND_YELLOW_TRANSPARENT;
				final Color fillColor = new Color(
						color.getRed(),
						color.getGreen(),
						color.getBlue(),
						constants[0]
				);
				
				if (nonZero(plugin.hasTileWarning() ? 1 : 0))
				{
					color = Color.RED;
				}
				
				renderTile(
						graphics,
						localPoint,
						color,
						1.,
						fillColor,
						nonZero(plugin.hasTileWarning() ? 1 : 0) ? strings[constants[1]]
								: strings[constants[2]]
				);
			}
		}
		
		return null;
	}
	
	private void renderTile(
			final Graphics2D graphics,
			final LocalPoint dest,
			final Color color,
			final double borderWidth,
			final Color fillColor,
			final String text
	)
	{
		if (isNull(dest))
		{
			return;
		}
		
		final Polygon poly = Perspective.getCanvasTilePoly(client, dest);
		
		if (isNull(poly))
		{
			return;
		}
		
		OverlayUtil.renderPolygon(
				graphics,
				poly,
				color,
				fillColor,
				new BasicStroke((float) borderWidth)
		);
		
		if (nonNull(text) && !nonZero(text.isEmpty() ? 1 : 0))
		{
			final Point canvasTextLocation = Perspective.getCanvasTextLocation(
					client,
					graphics,
					dest,
					text,
					constants[1]
			);
			
			if (nonNull(canvasTextLocation))
			{
				OverlayUtil.renderTextLocation(
						graphics,
						canvasTextLocation,
						text,
						color
				);
			}
		}
	}
	
	private static boolean nonNull(final Object value)
	{
		return value != null;
	}
	
	private static void initConstants()
	{
		constants = new int[5];
		// fill alpha
		constants[0] = 20;
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 2;
		// DES key length in bytes
		constants[4] = 8;
	}
	
	private static void initStrings()
	{
		strings = new String[constants[3]];
		strings[constants[1]] = decryptDes("", "");
		strings[constants[2]] = decodeXor("", "");
	}
	
	// Decrypts a Base64 DES string, keyed by the truncated digest of the key text
	private static String decryptDes(final String encrypted, final String key)
	{
		try
		{
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					constants[4]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}
	
	private static boolean isLessThan(final int left, final int right)
	{
		return left < right;
	}
	
	// Decodes a Base64 string and XORs it with the repeated key characters
	private static String decodeXor(final String encoded, final String key)
	{
		final String decoded = new String(
				Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = constants[1];
		final char[] chars = decoded.toCharArray();
		final int length = chars.length;
		int index = constants[1];
		while (isLessThan(index, length))
		{
			final char current = chars[index];
			builder.append((char) (current
					^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			index++;
		}
		return String.valueOf(builder);
	}
	
	private static boolean nonZero(final int value)
	{
		return value != 0;
	}
	
	private static boolean isNull(final Object value)
	{
		return value == null;
	}
	
	private static int[] constants;
	private static String[] strings;
	
	static
	{
		initConstants();
		initStrings();
	}
}
