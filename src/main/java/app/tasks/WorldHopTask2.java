package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping worlds", priority = 2147470310, register = true)
public class WorldHopTask2 extends Task
{
	private boolean waitingForHop = false;

	@Override
	public boolean run()
	{
		if (!this.waitingForHop)
			return false;

		final World currentWorld = Worlds.getCurrentWorld();

		final World randomWorld = Worlds.getRandom(world -> world.isNormal()
				&& world.getLocation() == currentWorld.getLocation()
				&& world.getId() != currentWorld.getId()
				&& world.isMembers());

		Worlds.hopTo(randomWorld);

		return true;
	}


	private static String[] lookupStrings;
	private static int[] constants;

	@Inject public WorldHopTask2()
	{
	}

	/* ----------------------------------------------------------
	 * Events
	 * ---------------------------------------------------------- */

	@Subscribe
	public void onGameStateChanged(final GameStateChanged event)
	{
		Log.info("Game state changed to " + event.getGameState());
		if (event.getGameState() == GameState.HOPPING)
			this.waitingForHop = false;
	}

	@Subscribe
	public void onChatMessage(final ChatMessage event)
	{
		final ChatMessageType type = event.getType();
		if (type != ChatMessageType.GAMEMESSAGE && type != ChatMessageType.SPAM)
			return;

		if (event.getMessage().contains(lookupStrings[constants[0]]))
			this.waitingForHop = true;
	}

	/**
	 * Decrypts a Base64-encoded Blowfish cipher text, using a digest of the key as the secret key.
	 */
	private static String decryptString(String input, String key)
	{
		try
		{
			final MessageDigest md = MessageDigest.getInstance("");
			final byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(digestOfPassword, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			final byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
			return new String(plainText, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	static
	{
		constants = new int[3];
		constants[0] = Integer.valueOf("0", 2);
		constants[1] = Integer.valueOf("1", 2);
		constants[2] = Integer.valueOf("10", 2);
		initializeLookupStrings();
	}

	private static void initializeLookupStrings()
	{
		lookupStrings = new String[constants[1]];
		lookupStrings[constants[0]] = decryptString("", "");
	}
}
