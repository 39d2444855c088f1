/*
 * Runs one step of an Ectofuntus task, picking a single action each call from the player's
 * location, inventory, current animation and a flag set by chat messages. runStep teleports with
 * the ectophial when the player is outside both Ecto areas, interacts with a named object when
 * inside but not upstairs, and upstairs chooses among three nearby objects. onChatMessage sets
 * needsInteract, which runStep reads and reassigns. onInventoryChanged advances the shared ecto
 * stage when the configured ground item is added upstairs. All ids, indexes, booleans and object
 * names come from INT_TABLE and STRING_TABLE, which the static block fills before any instance
 * code runs.
 */
package app.tasks;

import gg.normetro.basics.ectofuntus.SquireEcto;
import gg.normetro.basics.ectofuntus.SquireEctoConfig;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Grinding bones",
	priority = 5,
	blocking = true,
	register = true
)
public class GrindBonesTask extends EctofuntusTask
{
	/**
	 * Set by onChatMessage and read on runStep's next upstairs pass, which interacts with the
	 * primary object and then reassigns it from the table, so one matching message drives one
	 * interaction.
	 */
	private boolean needsInteract;
	
    /**
     * Animation ids assigned in the static block from INT_TABLE and compared with the local
     * player's current animation by the isInAnim helpers.
     */
    private static final int ANIM_ONE;
	
    private static final int ANIM_TWO;
	
    private static final int ANIM_THREE;
	
    /**
     * Built in the static block from table entries; all three share the same y and plane entries
     * and differ only in x.
     */
    private static final WorldPoint BONE_TILE_A;
	
    private static final WorldPoint BONE_TILE_B;
	
    private static final WorldPoint BONE_TILE_C;
	
    /**
     * Filled by initStringTable at indexes read from INT_TABLE; any slot it does not assign stays
     * null.
     */
    private static String[] STRING_TABLE;
	
    /**
     * Supplies every array size, index, id and boolean result in the class, so it must be filled
     * before STRING_TABLE, whose size and slots are read from it.
     */
    private static int[] INT_TABLE;
	
	@Inject
	public GrindBonesTask(SquireEcto ecto, SquireEctoConfig config)
	{
		super(ecto, config);
	}
	
	@Override
	public boolean runStep()
	{
		// Two-slot id array holding the configured bones and a fixed id from the table; if either
		// is missing, the step returns without acting.
		int[] requiredItems = new int[INT_TABLE[0]];
		requiredItems[INT_TABLE[1]] = this.config.bonesToUse().itemId;
		requiredItems[INT_TABLE[2]] = INT_TABLE[3];
		if (!Inventory.containsAllOf(requiredItems))
		{
			return INT_TABLE[1] != 0;
		}
		// Outside both areas, the ectophial result becomes the step result.
		if (!EctoLocation.ECTOFUNTUS.isPlayerInside() && !EctoLocation.ECTO_UPSTAIRS.isPlayerInside())
		{
			return this.ecto.useEctophial();
		}
		// Inside the Ectofuntus area but not upstairs, the nearest object with a table name is
		// interacted with; if none is found, the step returns without acting.
		if (!EctoLocation.ECTO_UPSTAIRS.isPlayerInside())
		{
			TileObject tileObject = TileObjects.getNearest(STRING_TABLE[INT_TABLE[1]]);
			if (tileObject == null)
			{
				return INT_TABLE[1] != 0;
			}
			tileObject.interact(STRING_TABLE[INT_TABLE[2]]);
			return INT_TABLE[2] != 0;
		}
		// The primary object must match both a name and an action, while the other two match by
		// name only; all three must be present, or the step logs a table message.
		TileObject primaryObject = TileObjects.getNearest(object ->
			isTrue(object.getName().equals(STRING_TABLE[INT_TABLE[13]]) ? 1 : 0)
				&& isTrue(object.hasAction(STRING_TABLE[INT_TABLE[14]]) ? 1 : 0));
		TileObject boneTarget = TileObjects.getNearest(STRING_TABLE[INT_TABLE[0]]);
		TileObject secondaryObject = TileObjects.getNearest(STRING_TABLE[INT_TABLE[4]]);
		if (nonNull(primaryObject) && nonNull(boneTarget) && !isNull(secondaryObject))
		{
			// Order sets priority: the chat flag first, then animation two, then animation one,
			// and only then using bones, so a message-driven interaction is not passed over while
			// the player is animating.
			if (needsInteract)
			{
				primaryObject.interact(STRING_TABLE[INT_TABLE[6]]);
				this.needsInteract = INT_TABLE[1] != 0;
				return INT_TABLE[2] != 0;
			}
			if (this.isInAnimTwo())
			{
				primaryObject.interact(STRING_TABLE[INT_TABLE[7]]);
				return INT_TABLE[2] != 0;
			}
			if (this.isInAnimOne())
			{
				secondaryObject.interact(STRING_TABLE[INT_TABLE[8]]);
				return INT_TABLE[2] != 0;
			}
			// getFirst takes an id array, so the configured bone id is wrapped in a one-slot
			// array.
			int[] boneIds = new int[INT_TABLE[2]];
			boneIds[INT_TABLE[1]] = this.config.bonesToUse().itemId;
			Item item = Inventory.getFirst(boneIds);
			if (isNull(item))
			{
				return INT_TABLE[1] != 0;
			}
			// During animation three, bones are used on the target again after a short sleep;
			// otherwise they are used only while the player is farther from the primary object
			// than the table distance.
			if (this.isInAnimThree())
			{
				item.useOn(boneTarget);
				sleep(INT_TABLE[0]);
				return INT_TABLE[2] != 0;
			}
			if (greaterThan(primaryObject.distanceTo(Players.getLocal().getWorldLocation()), INT_TABLE[7]))
			{
				item.useOn(boneTarget);
				sleep(INT_TABLE[4]);
				return INT_TABLE[2] != 0;
			}
			return INT_TABLE[1] != 0;
		}
		Log.info(STRING_TABLE[INT_TABLE[5]]);
		return INT_TABLE[1] != 0;
	}
	
	private boolean isInAnimTwo()
	{
		// Uses the non-short-circuit & with a constant table comparison, so the result also
		// depends on that table entry.
		return equalInts(Players.getLocal().getAnimation(), ANIM_TWO) & INT_TABLE[2] != 0;
	}
	
	private boolean isInAnimThree()
	{
		return equalInts(Players.getLocal().getAnimation(), ANIM_THREE) & INT_TABLE[2] != 0;
	}
	
	/**
	 * Must run after initIntTable; each helper prints the stack trace and returns null on any
	 * exception, which leaves that slot null.
	 */
	private static void initStringTable()
	{
		GrindBonesTask.STRING_TABLE = new String[INT_TABLE[19]];
		GrindBonesTask.STRING_TABLE[INT_TABLE[1]] = GrindBonesTask.decryptDes("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[2]] = GrindBonesTask.decryptDes("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[0]] = GrindBonesTask.decryptWithDigestKey("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[4]] = GrindBonesTask.decryptWithDigestKey("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[5]] = GrindBonesTask.decode("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[6]] = GrindBonesTask.decode("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[7]] = GrindBonesTask.decode("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[8]] = GrindBonesTask.decryptWithDigestKey("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[12]] = GrindBonesTask.decryptWithDigestKey("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[13]] = GrindBonesTask.decryptWithDigestKey("", "");
		GrindBonesTask.STRING_TABLE[INT_TABLE[14]] = GrindBonesTask.decryptDes("", "");
	}
	
	private boolean isInAnimOne()
	{
		return equalInts(Players.getLocal().getAnimation(), ANIM_ONE) & INT_TABLE[2] != 0;
	}
	
	private static void initIntTable()
	{
		INT_TABLE = new int[20];
		GrindBonesTask.INT_TABLE[0] = "  ".length();
		GrindBonesTask.INT_TABLE[1] = (0x3D ^ 6) & ~(0x4D ^ 0x76);
		GrindBonesTask.INT_TABLE[2] = " ".length();
		GrindBonesTask.INT_TABLE[3] = -(~0x5B4 & 0x5DF5) & (~4 & 0x5FCF);
		GrindBonesTask.INT_TABLE[4] = "   ".length();
		GrindBonesTask.INT_TABLE[5] = 0x1B ^ 0x1F;
		GrindBonesTask.INT_TABLE[6] = 0x3E ^ 0x3B ^ (0x34 ^ 0xA) & ~(0x32 ^ 0xC);
		GrindBonesTask.INT_TABLE[7] = 0x87 ^ 0x81;
		GrindBonesTask.INT_TABLE[8] = 0xB4 ^ 0x9A ^ (0x60 ^ 0x49);
		GrindBonesTask.INT_TABLE[9] = ~0x7882 & 0x7EF3;
		GrindBonesTask.INT_TABLE[10] = ~0x3103 & 0x3773;
		GrindBonesTask.INT_TABLE[11] = ~0x7805 & 0x7E77;
		GrindBonesTask.INT_TABLE[12] = 0xB9 ^ 0xB1;
		GrindBonesTask.INT_TABLE[13] = 0xF ^ 0x6;
		GrindBonesTask.INT_TABLE[14] = 0x5E ^ 0x54;
		GrindBonesTask.INT_TABLE[15] = ~0x2082 & 0x2ECE;
		GrindBonesTask.INT_TABLE[16] = -(~0x45AA & 0x67BE) & (~0x5008 & 0x7FDF);
		GrindBonesTask.INT_TABLE[17] = -(~0xDC & 0x51DD) & (~0x2014 & 0x7F5F);
		GrindBonesTask.INT_TABLE[18] = ~0x7100 & 0x7F4A;
		GrindBonesTask.INT_TABLE[19] = 0x55 ^ 0x18 ^ (0x1 ^ 0x47);
	}
	
	private static boolean equalInts(int left, int right)
	{
		return left == right;
	}
	
	/**
	 * Compares against INT_TABLE[1] rather than a literal, so it gives a meaningful result only
	 * after the static block has run.
	 */
	private static boolean isZero(int value)
	{
		return value == INT_TABLE[1];
	}
	
	private static boolean isNull(Object object)
	{
		return object == null;
	}
	
	private static boolean isSame(Object left, Object right)
	{
		return left == right;
	}
	
	private static boolean greaterThan(int left, int right)
	{
		return left > right;
	}
	
	private static boolean lessThan(int left, int right)
	{
		return left < right;
	}
	
	private static boolean nonNull(Object object)
	{
		return object != null;
	}
	
	/**
	 * The inverse of isZero against the same table entry; callers pass a ternary 1 or 0 to turn a
	 * boolean into an int and back.
	 */
	private static boolean isTrue(int value)
	{
		return value != INT_TABLE[1];
	}
	
	private static boolean notSame(Object left, Object right)
	{
		return left != right;
	}
	
	@Subscribe
	public void onInventoryChanged(InventoryChanged inventoryChanged)
	{
		// Inventory changes count only while the player is upstairs.
		if (isZero(EctoLocation.ECTO_UPSTAIRS.isPlayerInside() ? 1 : 0))
		{
			return;
		}
		// Only additions of the configured ground item id advance the stage; removals and other
		// items are ignored.
		if (isSame(inventoryChanged.getChangeType(), InventoryChanged.ChangeType.ITEM_ADDED)
			&& equalInts(inventoryChanged.getItemId(), this.config.bonesToUse().groundItemId))
		{
			this.ecto.setStage(this.ecto.getStage() + INT_TABLE[2]);
		}
	}
	
	@Subscribe
	public void onChatMessage(ChatMessage chatMessage)
	{
		// Only spam and game messages get through to the text check.
		if ((notSame(chatMessage.getType(), ChatMessageType.SPAM))
			&& notSame(chatMessage.getType(), ChatMessageType.GAMEMESSAGE))
		{
			return;
		}
		if (isTrue(chatMessage.getMessage().contains(STRING_TABLE[INT_TABLE[12]]) ? 1 : 0))
		{
			this.needsInteract = INT_TABLE[2] != 0;
		}
	}
	
	// Base64-decodes the input, then XORs it with the repeating key
	private static String decode(String encoded, String key)
	{
		// The key index wraps modulo the key length; with a two-character key "ab", the third
		// decoded character is XORed with 'a' again.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = GrindBonesTask.INT_TABLE[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = GrindBonesTask.INT_TABLE[1];
		while (lessThan(i, length))
		{
			char c = chars[i];
			stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(stringBuilder);
	}
	
	/**
	 * Hashes the key, truncates the digest to INT_TABLE[12] bytes for a DES key, then
	 * Base64-decodes and runs the cipher in the mode given by INT_TABLE[0]; any failure yields
	 * null.
	 */
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec =
				new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					INT_TABLE[12]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(INT_TABLE[0], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Same flow as decryptDes, but the whole digest is used as the key, with no truncation.
	 */
	private static String decryptWithDigestKey(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(INT_TABLE[0], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The int table must be filled first, then the string table, then the constants; any other
	 * order would index into a null array.
	 */
	static
	{
		GrindBonesTask.initIntTable();
		GrindBonesTask.initStringTable();
		ANIM_ONE = INT_TABLE[10];
		ANIM_THREE = INT_TABLE[11];
		ANIM_TWO = INT_TABLE[9];
		BONE_TILE_A = new WorldPoint(INT_TABLE[15], INT_TABLE[16], INT_TABLE[2]);
		BONE_TILE_B = new WorldPoint(INT_TABLE[17], INT_TABLE[16], INT_TABLE[2]);
		BONE_TILE_C = new WorldPoint(INT_TABLE[18], INT_TABLE[16], INT_TABLE[2]);
	}
}
