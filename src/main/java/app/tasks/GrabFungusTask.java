package app.tasks;

import gg.normetro.basics.secondaries.SecondariesPlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Grab fungus", blocking = true, priority = 1)
public class GrabFungusTask extends Task
{
	private final SecondariesPlugin plugin;
	
	private int lastTickCount;
	
	@Inject
	public GrabFungusTask(SecondariesPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean run()
	{
		WorldPoint wp = plugin.getBloomTile();
		
		if (isNull(wp))
		{
			return constants[0] != 0;
		}
		
		if (nonZero(Inventory.isFull() ? 1 : 0))
		{
			return constants[0] != 0;
		}
		
		final int tick = Static.getClient().getTickCount();
		
		if (isLessOrEqual(tick - lastTickCount, constants[1]))
		{
			return constants[1] != 0;
		}
		
		final int radius = constants[1];
		final int[] ids = new int[constants[1]];
		ids[constants[0]] = constants[2];
		
		TileObject fungus = TileObjects.getFirstSurrounding(
				wp,
				radius,
				ids
		);
		
		if (isNull(fungus))
		{
			return constants[0] != 0;
		}
		
		fungus.interact(strings[constants[0]]);
		
		lastTickCount = tick;
		
		return constants[1] != 0;
	}
	
	private static void initConstants()
	{
		constants = new int[4];
		constants[0] = 0;
		constants[1] = 1;
		// object id searched around the tile
		constants[2] = 3509;
		constants[3] = 2;
	}
	
	private static boolean nonZero(final int value)
	{
		return value != 0;
	}
	
	private static boolean isLessOrEqual(final int left, final int right)
	{
		return left <= right;
	}
	
	private static boolean isNull(final Object value)
	{
		return value == null;
	}
	
	private static void initStrings()
	{
		strings = new String[constants[1]];
		strings[constants[0]] = decryptBlowfish("", "");
	}
	
	// Decrypts a Base64 Blowfish string, keyed by the digest of the key text
	private static String decryptBlowfish(String encrypted, String key)
	{
		try
		{
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[3], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder()
							.decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8
			);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		
		return null;
	}
	
	private static int[] constants;
	private static String[] strings;
	
	static
	{
		initConstants();
		initStrings();
	}
}
