package gg.normetro.basics.questing;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.basics.questing.overlay.QuestInfoBox;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JOptionPane;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.QuestKeyListener;
import app.tasks.SelectOptionTask;
import app.tasks.WaitForDialogTask;
import app.tasks.InventoryItemTask;
import app.tasks.DigTask;
import app.tasks.EquipItemsTask;
import app.tasks.InteractObjectTask;
import app.tasks.PickUpItemTask;
import app.tasks.ContinueDialogTask;
import app.tasks.PressDialogOption;
import app.tasks.RotateMirror;
import app.tasks.TalkToNpc;
import app.tasks.UseItemOnItemTask;
import app.tasks.WidgetStepTask;

@SquireUtil
@PluginDescriptor(
	name = "Squire Quest QOL",
	enabledByDefault = false
)
public class SquireQuestHelper extends SquirePlugin
{
	// Encoded string table, decoded once when the class is loaded
	private static String[] STRINGS;

	static
	{
		initStrings();
	}

	@Inject
	private QuestInfoBox questInfoBox;

	@Inject
	private KeyManager keyManager;

	@Inject
	private EventBus eventBus;

	private final KeyListener keyListener = new QuestKeyListener(this);

	@Inject
	public SquireQuestHelperConfig config;

	@Provides
	SquireQuestHelperConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireQuestHelperConfig.class);
	}

	@Inject
	private PluginManager pluginManager;

	public boolean active = true;
	@Override
	protected void onStart()
	{
		InteractionManager.setHelper(true);
		overlayManager.add(questInfoBox);
		eventBus.register(questInfoBox);

		keyManager.registerKeyListener(keyListener);

		active = true;
	}

	@Inject
	private OverlayManager overlayManager;

	@Override
	protected void onStop()
	{
		InteractionManager.setHelper(false);
		overlayManager.remove(questInfoBox);
		eventBus.unregister(questInfoBox);

		keyManager.unregisterKeyListener(keyListener);
		active = false;
	}

	private static Stream<Integer> getListStream(Object o) {
		try {
			var m = o.getClass().getMethod(STRINGS[0]);
			m.setAccessible(true);
			return ((List<Integer>) m.invoke(o)).stream();
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
			return Stream.empty();
		}
	}

	public Object getTarget() {
		Plugin pluginInstance = findTargetPlugin();
		if (pluginInstance == null) {
			return null;
		}

		try {
			Object autoInstance = pluginInstance.getClass().getDeclaredMethod(STRINGS[6]).invoke(pluginInstance);


			Object target = autoInstance.getClass().getMethod(STRINGS[7]).invoke(autoInstance);


			if (target != null && target.getClass().getSimpleName().contains(STRINGS[8])) {
				target = target.getClass().getSuperclass().getMethod(STRINGS[9]).invoke(target);
			} else if (target != null && target.getClass().getSimpleName().equals(STRINGS[10])) {
				target = target.getClass().getMethod(STRINGS[11]).invoke(target);
			}

			return target;
		} catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
			return null;
		}
	}

	public String getTargetName() {
		if (!active) {
			return STRINGS[12];
		}

		Object target = getTarget();
		if (target == null) {
			return STRINGS[13];
		}

		return target.getClass().getSimpleName();
	}

	public List<String> getOptions() {
		try {
			Object target = getTarget();
			if (target == null) {
				return List.of();
			}
			Field optionsField = target.getClass().getSuperclass().getSuperclass().getDeclaredField(STRINGS[20]);
			optionsField.setAccessible(true);
			return (List<String>) optionsField.get(target);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
			return List.of();
		}
	}

    public boolean hasAnyOption(String... options) {
        for (String option : options) {
            if (getOptions().stream().anyMatch(s -> s.toLowerCase().contains(option.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

	public Plugin findTargetPlugin() {
	    var targetPlugin = pluginManager.getPlugins().stream()
	        .filter(p -> p.getClass().getSimpleName().equals(STRINGS[35]))
	        .findFirst();

	    if (targetPlugin.isEmpty()) {
	        JOptionPane.showMessageDialog(null, STRINGS[2]);
	        forceStop();
	        return null;
	    }

	    return targetPlugin.get();
	}

	public boolean walkToTarget() {
		WorldPoint target = getTargetPoint();

		if (target == null) {
			return false;
		}

		if (Static.getClient().isInInstancedRegion() && !House.isInside()) {
			WorldPoint finalLocation = WorldPoint.toLocalInstance(
				Static.getClient(),
				target
			).stream().min(
				Comparator.comparingInt((point) -> point.distanceTo(Players.getLocal().getWorldLocation()))
			).orElse(
				null
			);

			if (finalLocation == null) {
				if (this.getFallbackPoint() == null) {
					return false;
				}

				finalLocation = WorldPoint.toLocalInstance(Static.getClient(), this.getFallbackPoint()).stream().filter(Objects::nonNull).findFirst().orElse(null);
				if (finalLocation == null) {
					return false;
				}
			}

			Movement.walkTo(finalLocation, false);
            return true;
		}

        if (Movement.shouldWalk()) {
		    Movement.walkTo(target);
        }

        return true;
	}

	public boolean interactWithObject(TileObject target) {
		if (Movement.walkTo(target)) {

			Log.info(STRINGS[15]);
			return true;
		} else {
			Log.info(STRINGS[16]);
		}

		if (Players.getLocal().getWorldLocation().distanceTo2D(target.getWorldLocation()) <= 2) {
			TileObject obs = TileObjects.getNearest(
				target.getWorldLocation(),
				(object) ->
					object != target &&
						object.hasAction(STRINGS[34])
			);

			if (obs != null) {
				obs.interact(STRINGS[17]);
				Log.info(STRINGS[18]);
				return true;
			}
		}

		return false;
	}

	public Object getPluginFieldType() {
		Plugin plugin = findTargetPlugin();
		if (plugin == null) {
			return null;
		}

		try {
			Field field = plugin.getClass().getDeclaredField(STRINGS[3]);
			field.setAccessible(true);

			Object obj = field.get(plugin);

			if (obj == null) {
				return STRINGS[4];
			}

			return obj.getClass().getSimpleName();
		} catch (NoSuchFieldException | IllegalAccessException e) {
			return null;
		}
	}

	public int getFirstId() {
		return getIdAt(0);
	}

	public int getIdAt(int i) {
		List<Object> list = getRawList();
		if (list.size() <= i) {
			return -1;
		}
		Object object = list.get(i);
		if (!object.getClass().getSimpleName().equals(STRINGS[22])) {
			return -1;
		}
		try {
			java.lang.reflect.Method m = object.getClass().getMethod(STRINGS[23]);
			m.setAccessible(true);
			return (int) m.invoke(object);
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public List<Object> getRawList() {
		try {
			Object target = getTarget();
			if (target == null) {
				return List.of();
			}
			java.lang.reflect.Method m = target.getClass().getMethod(STRINGS[21]);
			m.setAccessible(true);
			return (List<Object>) m.invoke(target);
		} catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
			e.printStackTrace();
			return List.of();
		}
	}

	public List<Object> getWrappedObjects() {
		return flattenList(this.getRawList());
	}

	public List<Integer> getClientFilteredIds() {
		return getWrappedObjects().stream()
				.filter(o -> {
					try {
						java.lang.reflect.Method m = o.getClass().getDeclaredMethod(STRINGS[26], Client.class);
						m.setAccessible(true);
						return (boolean) m.invoke(o, Static.getClient());
					} catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
						return false;
					}
				})
				.flatMap(SquireQuestHelper::getListStream)
				.collect(Collectors.toList());
	}

	public List<Integer> getFlaggedIds() {
		return this.getWrappedObjects().stream()
				.filter(o -> {
					try {
						var field = o.getClass().getDeclaredField(STRINGS[33]);
						field.setAccessible(true);
						return (boolean) field.get(o);
					} catch (NoSuchFieldException | IllegalAccessException e) {
						return false;
					}
				})
				.flatMap(SquireQuestHelper::getListStream)
				.collect(Collectors.toList());
	}

	public List<Integer> getActiveIds() {
		return this.getRawList().stream()
				.filter(o -> o.getClass().getSimpleName().contains(STRINGS[28]))
				.filter(o -> {
					try {
						java.lang.reflect.Method m = o.getClass().getDeclaredMethod(STRINGS[27], Client.class);
						m.setAccessible(true);
						return !(boolean) m.invoke(o, Static.getClient());
					} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
						return false;
					}
				})
				.flatMap(SquireQuestHelper::getListStream)
				.collect(Collectors.toList());
	}

	public NPC findNearestNpc() {
		Object target = getTarget();
		if (target == null) {
			return null;
		}

		try {
			Field idField = target.getClass().getDeclaredField(STRINGS[24]);
			idField.setAccessible(true);
			int npcId = idField.getInt(target);

			Field idsField = target.getClass().getDeclaredField(STRINGS[25]);
			idsField.setAccessible(true);

			List<Integer> ids = (List<Integer>) idsField.get(target);
			if (ids.isEmpty()) {
				return NPCs.getNearest(npc -> npc.getId() == npcId || npc.getTransformedId() == npcId);
			} else {
				return NPCs.getNearest(npc -> npc.getId() == npcId || ids.contains(npc.getId()) || npc.getTransformedId() == npcId);
			}
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

	public TileObject findNearestObject() {
		Object target = getTarget();
		if (target == null) {
			return null;
		}

		try {
			Field idField = target.getClass().getDeclaredField(STRINGS[5]);
			idField.setAccessible(true);
			int id = idField.getInt(target);

			WorldPoint targetPos = getTargetPoint();

			Collection<WorldPoint> points = WorldPoint.toLocalInstance(Static.getClient(), targetPos);

			List<TileObject> targets = TileObjects.getAll(obj -> obj.getId() == id);

			return targets.stream()
					.filter(obj ->
						points.stream()
								.map(o -> o.distanceTo2D(obj.getWorldLocation()))
								.min(Comparator.comparingInt(i -> i))
								.orElse(100) <= 5
					)
					.findFirst()
					.orElse(null);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}
	public WorldPoint getTargetPoint() {
		Object target = getTarget();
		if (target == null) {
			return null;
		}

		try {
			Field targetField = target.getClass().getSuperclass().getDeclaredField(STRINGS[14]);
			targetField.setAccessible(true);
			return (WorldPoint) targetField.get(target);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

	private WorldPoint getFallbackPoint() {
		Object target = getTarget();
		if (target == null) {
			return null;
		}

		try {
			Field bankFallback = target.getClass().getSuperclass().getDeclaredField(STRINGS[19]);
			bankFallback.setAccessible(true);
			return (WorldPoint) bankFallback.get(target);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean isDialogOpen() {
		return Dialog.getName().contains(STRINGS[1]);
	}

	protected Class<?>[] tasks() {
		return new Class[] {
			ContinueDialogTask.class,
			PressDialogOption.class,
			TalkToNpc.class,
			InteractObjectTask.class,
			InventoryItemTask.class,
			WidgetStepTask.class,
			UseItemOnItemTask.class,
			EquipItemsTask.class,
			SelectOptionTask.class,
			WaitForDialogTask.class,
			RotateMirror.class,
			DigTask.class,
			PickUpItemTask.class
		};
	}

	private List<Object> flattenList(List<Object> list) {
		List<Object> newList = list
			.stream()
			.filter(o -> o.getClass().getSimpleName().contains(STRINGS[32]))
			.flatMap(o -> {
				if (o.getClass().getSimpleName().equals(STRINGS[30])) {
					try {
						var field = o.getClass().getDeclaredField(STRINGS[31]);
						field.setAccessible(true);
						return ((List<Object>) field.get(o)).stream();
					} catch (NoSuchFieldException | IllegalAccessException e) {
						return Stream.empty();
					}
				}
				return java.util.stream.Stream.of(o);
			})
			.collect(Collectors.toList());

		if (newList.stream().anyMatch(o -> o.getClass().getSimpleName().equals(STRINGS[29]))) {
			return flattenList(newList);
		} else {
			return newList;
		}
	}

	@Override
	public boolean isEnabled()
	{
		return this.active;
	}

	private static void initStrings()
	{
		STRINGS = new String[36];
		STRINGS[0] = decryptCipher("", "");
		STRINGS[1] = decryptDes("", "");
		STRINGS[2] = decryptCipher("", "");
		STRINGS[3] = decryptXor("", "");
		STRINGS[4] = decryptDes("", "");
		STRINGS[5] = decryptXor("", "");
		STRINGS[6] = decryptCipher("", "");
		STRINGS[7] = decryptCipher("", "");
		STRINGS[8] = decryptXor("", "");
		STRINGS[9] = decryptDes("", "");
		STRINGS[10] = decryptCipher("", "");
		STRINGS[11] = decryptXor("", "");
		STRINGS[12] = decryptDes("", "");
		STRINGS[13] = decryptXor("", "");
		STRINGS[14] = decryptDes("", "");
		STRINGS[15] = decryptXor("", "");
		STRINGS[16] = decryptXor("", "");
		STRINGS[17] = decryptXor("", "");
		STRINGS[18] = decryptXor("", "");
		STRINGS[19] = decryptDes("", "");
		STRINGS[20] = decryptXor("", "");
		STRINGS[21] = decryptCipher("", "");
		STRINGS[22] = decryptXor("", "");
		STRINGS[23] = decryptDes("", "");
		STRINGS[24] = decryptXor("", "");
		STRINGS[25] = decryptCipher("", "");
		STRINGS[26] = decryptDes("", "");
		STRINGS[27] = decryptDes("", "");
		STRINGS[28] = decryptDes("", "");
		STRINGS[29] = decryptXor("", "");
		STRINGS[30] = decryptDes("", "");
		STRINGS[31] = decryptCipher("", "");
		STRINGS[32] = decryptXor("", "");
		STRINGS[33] = decryptXor("", "");
		STRINGS[34] = decryptXor("", "");
		STRINGS[35] = decryptXor("", "");
	}

	// Base64-decodes the data, then XORs it with the key, repeating the key as needed
	private static String decryptXor(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	private static String decryptCipher(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
