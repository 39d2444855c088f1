package gg.normetro.basics.cerberus;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.basics.cerberus.overlay.CerberusOverlay;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.ItemComposition;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

import app.tasks.CerberusTraversalTask;
import app.tasks.PrayerFlicker;
import app.tasks.LootTarget2;
import app.tasks.DrinkPrayerTask;
import app.tasks.EatWildPieTask;
import app.tasks.WorldHopTask2;
import app.tasks.HealTask;
import app.tasks.TeleportOutTask;
import app.tasks.BankingTask3;
import app.tasks.WalkToBankTask;
import app.tasks.AttackCerberusTask;
import app.tasks.DrinkBoostTask;
import app.tasks.EatFoodTask;
import app.tasks.PrayerTask;
import app.tasks.LootItems;
import app.tasks.MoveOffFire;
import app.tasks.ScatterAshes;
import app.tasks.SpecialAttackTask;
import app.tasks.ThrallTask;

@PluginDescriptor(name = "Squire Cerberus", description = "Kills Cerberus for you, banks and loots items.", enabledByDefault = false)
@SquireUtil
public class SquireCerberus extends SquirePlugin {
	// Game message that marks a finished kill
	private static final String KILL_MESSAGE = decodeString("", "");
	
	@Inject
	private CerberusOverlay overlay;
	
	@Inject
	private OverlayManager overlayManager;
	
	@Inject
	private EventBus eventBus;
	
	@Inject
	private PrayerFlicker cerberusState;
	
	@Getter
	@Setter
	List<LootTarget2> lootEntries = new ArrayList<>();
	
	@Getter
	@Setter
	private boolean busy;
	
	@Inject
	private ItemManager itemManager;
	
	@Provides
	SquireCerberusConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireCerberusConfig.class);
	}
	
	@Inject
	private SquireCerberusConfig config;
	
	@Getter
	@Setter
	private int kills;
	
	@Subscribe
	public void onChatMessage(ChatMessage event) {
		if(event.getType() != ChatMessageType.GAMEMESSAGE) {
			return;
		}
		
		if(event.getMessage().contains(KILL_MESSAGE)) {
			setKills(getKills() + 1);
			
			cerberusState.setPaused(true);
		}
	}
	
	@Subscribe
	public void onLootReceived(LootReceived loot) {
		loot.getItems().forEach(item -> {
			LootTarget2 lootEntry = new LootTarget2();
			lootEntry.setDropTime(Instant.now());
			
			ItemComposition itemComposition = itemManager.getItemComposition(item.getId());
			
			int value = Prices.getItemPrice(item.getId());
			
			lootEntry.setItemName(itemComposition.getName());
			lootEntry.setQuantity(item.getQuantity());
			lootEntry.setItemValue(value);
			lootEntry.setAlchValue(itemManager.getAlchValue(itemComposition));
			
			lootEntries.add(lootEntry);
		});
	}
	
	@Override
	protected void onStop() {
		overlayManager.remove(this.overlay);
		cerberusState.reset();
		eventBus.unregister(cerberusState);
	}
	
	@Override
	protected void onStart() {
		overlayManager.add(this.overlay);
		cerberusState.reset();
		eventBus.register(cerberusState);
	}
	
	@Override
	protected Class<?>[] tasks() {
		return new Class<?>[] {
			PrayerTask.class,
			DrinkPrayerTask.class,
			EatFoodTask.class,
			MoveOffFire.class,
			AttackCerberusTask.class,
			LootItems.class,
			TeleportOutTask.class,
			EatWildPieTask.class,
			WalkToBankTask.class,
			BankingTask3.class,
			HealTask.class,
			CerberusTraversalTask.class,
			ThrallTask.class,
			WorldHopTask2.class,
			SpecialAttackTask.class,
			DrinkBoostTask.class,
			ScatterAshes.class
		};
	}

	private static String decodeString(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		char[] chars = key.toCharArray();
		int j = 0;
		for (final char c : encoded.toCharArray()) {
			builder.append((char) (c ^ chars[j % chars.length]));
			++j;
		}
		return String.valueOf(builder);
	}

}
