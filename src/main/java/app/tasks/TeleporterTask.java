package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.magic.teleporter.SquireTeleporterConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Teleporting")
public class TeleporterTask extends Task {

	private final SquireTeleporterConfig teleporterConfig;

	@Inject
	public TeleporterTask(SquireTeleporterConfig teleporterConfig) {
		this.teleporterConfig = teleporterConfig;
	}

	@Override
	public boolean run() {
		Player player = Players.getLocal();
		if (isNull(player)) {
			return false;
		}

		if (isNotEqual(player.getAnimation(), 714) && isNotEqual(player.getAnimation(), 713) && !isEqual(player.getAnimation(), 712)) {
			if (isSame(teleporterConfig.teleport(), TeleportOption.PROGRESSIVE)) {
				List<TeleportOption> spellSwaps = new ArrayList<>(List.of(TeleportOption.values()));
				Collections.reverse(spellSwaps);
				for (TeleportOption spellSwap : spellSwaps) {
					if (isNonZero(spellSwap.canCast() ? 1 : 0)) {
						spellSwap.getSpell().cast();
						return true;
					}
				}
				return false;
			} else {
				if (isNonZero(teleporterConfig.teleport().canCast() ? 1 : 0)) {
					teleporterConfig.teleport().getSpell().cast();
					return true;
				}
				return false;
			}
		}
		return true;
	}

	private static boolean isEqual(int first, int second) {
		return first == second;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNotEqual(int first, int second) {
		return first != second;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isSame(Object first, Object second) {
		return first == second;
	}
}
