package app.tasks;

import gg.normetro.basics.shop.SquireShopBuyer;
import gg.normetro.basics.shop.SquireShopConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Buying shop items")
public class ShopBuyTask extends Task
{
	private SquireShopBuyer buyer;
	private SquireShopConfig config;
	private boolean shopBuyPending;

	@Inject
	public ShopBuyTask(SquireShopBuyer buyer, SquireShopConfig config)
	{
		this.buyer = buyer;
		this.config = config;
	}

	public boolean run()
	{
		if (isNonZero(Inventory.isFull() ? 1 : 0))
		{
			return zero != 0;
		}

		Player player = Players.getLocal();
		if (isNull(player))
		{
			return zero != 0;
		}

		if (isNull(buyer.getLocation()))
		{
			buyer.setLocation(player.getWorldLocation());
			Log.info(str[zero], buyer.getLocation());
		}

		if (isNonZero(Shop.isOpen() ? 1 : 0))
		{
			if (isGreater(player.distanceTo(buyer.getLocation()), six))
			{
				Log.info(str[one]);
				buyer.setLocation(player.getWorldLocation());
			}

			if (isNonZero(shopBuyPending ? 1 : 0))
			{
				// escape key
				Keyboard.type((char) 27);
				return one != 0;
			}

			shopBuyPending = one != 0;

			boolean seasonal = Static.getClient().getWorldType()
				.contains(WorldType.SEASONAL);
			int[] itemIds = buildItemIds();
			for (int itemId : itemIds)
			{
				int stock = Shop.getStock(itemId);
				if (isNonZero(seasonal ? 1 : 0))
				{
					shopBuyPending = zero != 0;
					Runnable buyStep = isEqual(stock, one)
						? () -> Shop.buyOne(itemId)
						: () -> Shop.buyFive(itemId);
					for (int i = zero; i < (isEqual(stock, one) ? eight : five); i++)
					{
						buyStep.run();
					}
					continue;
				}

				if (isAtLeast(stock, config.itemMinStock()))
				{
					shopBuyPending = zero != 0;
					int buyAmount = Math.max(one,
						Math.min(eight, (stock - config.itemMinStock()) / fifty));
					for (int i = zero; i < buyAmount; i++)
					{
						Shop.buyFifty(itemId);
					}

				}
			}
			return one != 0;
		}

		if (isNonZero(shopBuyPending ? 1 : 0))
		{
			World world = Worlds.getRandom(candidate -> {
				return (isNonZero(candidate.isNormal() ? 1 : 0)
					&& isNonZero(candidate.isMembers() ? 1 : 0))
						? one != 0
						: zero != 0;
			});

			Log.info(str[two], world.getId());

			Worlds.hopTo(world);
			shopBuyPending = zero != 0;

			return one != 0;
		}

		if (isZero(Movement.shouldWalk() ? 1 : 0))
		{
			return zero != 0;
		}

		if (isGreater(player.distanceTo(buyer.getLocation()), eleven))
		{
			Log.info(str[three]);

			if (isGreater(player.distanceTo(buyer.getLocation()), eleven))
			{
				Log.info(str[four], buyer.getLocation());
				Movement.walkTo(buyer.getLocation());

				return one != 0;
			}
		}

		NPC shopkeeper = NPCs.getNearest(
			npc -> isEqual(npc.getId(), config.shopperId())
				? ((isNonZero(npc.hasAction(action -> str[ten].equals(action))
					? 1
					: 0)) ? one != 0 : zero != 0)
				: zero != 0);

		if (isNotNull(shopkeeper))
		{
			shopkeeper.interact(str[five]);
			return one != 0;
		}

		TileObject shopper = TileObjects.getNearest(object -> {
			return isEqual(object.getId(), config.shopperId()) ? one != 0 : zero != 0;
		});

		if (isNotNull(shopper))
		{
			shopper.interact(str[six], str[seven]);
			return one != 0;
		}

		Log.info(str[eight]);
		return zero != 0;
	}

	private int[] buildItemIds()
	{
		if (isNonZero(config.moreItemIds().trim().isEmpty() ? 1 : 0))
		{
			return new int[] { config.buyItemId() };
		}

		String[] split = config.moreItemIds().split(str[nine]);
		int[] itemIds = new int[split.length + one];
		itemIds[zero] = config.buyItemId();

		int nextIndex = one;
		for (String item : split)
		{
			try
			{
				itemIds[nextIndex++] = Integer.parseInt(item.trim());
			}
			catch (NumberFormatException e)
			{
				itemIds[nextIndex++] = config.buyItemId();
			}
		}

		return itemIds;
	}

	// DES decryption keyed with the first eight bytes of the key's digest
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(
				Arrays.copyOf(
					MessageDigest
						.getInstance("")
						.digest(key.getBytes(StandardCharsets.UTF_8)),
					eight),
				"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(one + one, secretKeySpec);
			return new String(
				cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	private static String decryptCipher(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(
				MessageDigest
					.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)),
				"");
			Cipher cipher = Cipher
				.getInstance("");
			cipher.init(one + one, secretKeySpec);
			return new String(
				cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		for (int k = zero, i = zero; i < encoded.length(); i++, k++)
		{
			sb.append((char) (encoded.toCharArray()[i] ^ keyChars[k % keyChars.length]));
		}

		return String.valueOf(sb);
	}

	private static boolean isGreater(int left, int right)
	{
		return left > right;
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}

	private static boolean isAtLeast(int left, int right)
	{
		return left >= right;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static int zero = 0;

	private static int one = 1;

	private static int two = 2;

	private static int three = 3;

	private static int four = 4;

	private static int five = 5;

	private static int six = 6;

	private static int seven = 7;

	private static int eight = 8;

	private static int nine = 9;

	private static int ten = 10;

	private static int eleven = 11;

	private static int fifty = 50;

	private static String[] str;

	static
	{
		initStrings();
	}

	private static void initStrings()
	{
		str = new String[eleven];

		str[zero] = decryptCipher("", "");
		str[one] = decryptDes("", "");
		str[two] = decryptDes("", "");
		str[three] = decryptCipher("", "");
		str[four] = decryptDes("", "");
		str[five] = decryptDes("", "");
		str[six] = decodeXor("", "");
		str[seven] = decryptCipher("", "");
		str[eight] = decodeXor("", "");
		str[nine] = decryptDes("", "");
		str[ten] = decryptDes("", "");
	}
}
