package gg.normetro.basics.combat.RingOfLife;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;

import app.tasks.TeleportItem;
import app.tasks.TeleportType;

@PluginDescriptor(
		name = "Squire Ring Of Life",
		description = "Auto teleports at hp",
		enabledByDefault = false
)
@SquireUtil
public class RingOfLife extends SquirePlugin {
	private static final String[] STRINGS = new String[5];

	static {
		STRINGS[0] = decrypt("", "");
		STRINGS[1] = decrypt("", "");
		STRINGS[2] = xorDecode("", "");
		STRINGS[3] = decrypt("", "");
		STRINGS[4] = decrypt("", "");
	}

	@Inject
	RingOfLifeConfig config;

	private boolean teleported;

	// Set once a teleport has moved the player to another region; cleared when health rises above the threshold.
	private boolean lowHealth;

	private WorldPoint lastLocation;

	@Override
	protected Class<?>[] tasks() {
		return new Class[0];
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		Player player = Players.getLocal();
		if (player == null) return;

		if (Combat.getCurrentHealth() > config.teleHP()) {
			lowHealth = false;
		}

		if (lowHealth && config.logOutOnTrigger()) {
			Log.info(STRINGS[0]);
			Squire.stop();
		}

		WorldPoint worldPoint = player.getWorldLocation();
		if (Combat.getCurrentHealth() <= config.teleHP() && !lowHealth) {
			teleported = true;
			lastLocation = worldPoint;

			if (config.teleportType() == TeleportType.SPELL && Magic.canCast(config.teleportSpell().getSpell())) {
				Magic.cast(config.teleportSpell().getSpell());
			} else if (!Inventory.contains(config.teleportItem().getIds()) && !Equipment.contains(config.teleportItem().getIds())) {
				for (TeleportItem teleportItem : TeleportItem.values()) {
					if (!Equipment.contains(teleportItem.getIds()) && !Inventory.contains(teleportItem.getIds())) {
						continue;
					}

					if (Equipment.contains(teleportItem.getIds())) {
						Equipment.getFirst(teleportItem.getIds()).interact(teleportItem.getAction());
						break;
					} else {
						Inventory.getFirst(teleportItem.getIds()).interact(teleportItem.getAction());
						Log.info(STRINGS[4]);
						break;
					}
				}
			} else {
				if (config.teleportItem().isEquippable()) {
					if (!Equipment.contains(config.teleportItem().getIds()) && Inventory.contains(config.teleportItem().getIds())) {
						final Item itemToEquip = Inventory.getFirst(config.teleportItem().getIds());
						itemToEquip.interact(STRINGS[1], STRINGS[2], STRINGS[3]);
					}
				}

				if (Equipment.contains(config.teleportItem().getIds())) {
					Equipment.getFirst(config.teleportItem().getIds()).interact(config.teleportItem().getAction());
				}

				if (Inventory.contains(config.teleportItem().getIds())) {
					Inventory.getFirst(config.teleportItem().getIds()).interact(config.teleportItem().getAction());
				}
			}
		}

		if (lastLocation != null && worldPoint.getRegionID() != lastLocation.getRegionID() && teleported) {
			lowHealth = true;
			teleported = false;
			lastLocation = worldPoint;
		}
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged changed) {
		if (changed.getGameState() != GameState.LOADING) return;

		if (teleported) {
			teleported = false;
			lowHealth = true;
		}
	}

	@Override
	protected void onStart() {
	}

	@Override
	protected void onStop() {
	}

	@Provides
	RingOfLifeConfig provideConfig(ConfigManager manager) {
		return manager.getConfig(RingOfLifeConfig.class);
	}

	// Base64-decodes the input and XORs it with the repeating key.
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	// Decrypts a Base64 string with a key derived from a digest of the given key.
	private static String decrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
