package app.tasks;

import gg.normetro.basics.secondaries.SecondariesPlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Cast Bloom")
public class CastBloomTask extends Task
{
	private final SecondariesPlugin plugin;
	
	private int lastCastTick;
	
	@Inject
	public CastBloomTask(SecondariesPlugin plugin)
	{
		lastCastTick = constants[0];
		this.plugin = plugin;
	}
	
	@Override
	public boolean run()
	{
		WorldPoint bloomTile = plugin.getBloomTile();
		
		if (isNull(bloomTile))
		{
			return constants[0] != 0;
		}
		
		final Player player = Players.getLocal();
		
		if (isNull(player))
		{
			return constants[0] != 0;
		}
		
		final int tick = Static.getClient().getTickCount();
		
		if (isZero(Inventory.isFull() ? 1 : 0)
				&& nonZero(Prayers.getPoints())
				&& !isLessOrEqual(tick - lastCastTick, constants[1]))
		{
			if (isZero(bloomTile.isInScene(Static.getClient()) ? 1 : 0))
			{
				Movement.walkTo(bloomTile);
				return constants[2] != 0;
			}
			
			WorldPoint playerLocation = player.getWorldLocation();
			
			if (isZero(playerLocation.equals(bloomTile) ? 1 : 0)
					&& intsEqual(playerLocation.getRegionID(), bloomTile.getRegionID()))
			{
				Movement.walk(bloomTile);
				return constants[2] != 0;
			}
			
			if (isZero(playerLocation.equals(bloomTile) ? 1 : 0))
			{
				return constants[0] != 0;
			}
			
			// Matches an item that has an action containing the bloom action text
			final Predicate<Item> bloom = i -> nonNull(i) && nonNull(i.getActions())
					&& nonZero(Arrays.stream(i.getActions()).anyMatch(a -> nonNull(a)
							&& nonZero(a.contains(strings[constants[2]]) ? 1 : 0)) ? 1 : 0);
			
			Item bloomItem = Inventory.getFirst(i -> bloom.test(i));
			
			if (isNull(bloomItem))
			{
				bloomItem = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
				
				if (isZero(bloom.test(bloomItem) ? 1 : 0))
				{
					return constants[0] != 0;
				}
			}
			
			bloomItem.interact(a -> nonNull(a) && nonZero(a.contains(strings[constants[0]]) ? 1 : 0));
			
			lastCastTick = tick;
			
			return constants[2] != 0;
		}
		
		return constants[0] != 0;
	}
	
	private static void initConstants()
	{
		constants = new int[5];
		constants[0] = 0;
		// cast cooldown in ticks
		constants[1] = 4;
		constants[2] = 1;
		constants[3] = 2;
		// DES key length in bytes
		constants[4] = 8;
	}
	
	private static void initStrings()
	{
		strings = new String[constants[3]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[2]] = decodeXor("", "");
	}
	
	// Decrypts a Base64 DES string, keyed by the truncated digest of the key text
	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("")
							.digest(
									key
											.getBytes(StandardCharsets.UTF_8)),
							constants[4]),
					"DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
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
	
	// Decodes a Base64 string and XORs it with the repeated key characters
	private static String decodeXor(String encoded, final String key)
	{
		encoded = new String(
				Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int index = constants[0];
		while (isLessThan(index, length))
		{
			final char current = chars[index];
			builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			index++;
		}
		return String.valueOf(builder);
	}
	
	private static boolean isLessThan(final int left, final int right)
	{
		return left < right;
	}
	
	private static boolean isZero(final int value)
	{
		return value == 0;
	}
	
	private static boolean isNull(final Object value)
	{
		return value == null;
	}
	
	private static boolean isLessOrEqual(final int left, final int right)
	{
		return left <= right;
	}
	
	private static boolean intsEqual(final int left, final int right)
	{
		return left == right;
	}
	
	private static boolean nonZero(final int value)
	{
		return value != 0;
	}
	
	private static boolean nonNull(final Object value)
	{
		return value != null;
	}
	
	private static int[] constants;
	private static String[] strings;
	
	static
	{
		initConstants();
		initStrings();
	}
}
