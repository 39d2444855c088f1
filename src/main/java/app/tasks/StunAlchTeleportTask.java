package app.tasks;

import gg.normetro.basics.magic.stunalchtp.SquireAlchTeleportConfig;
import gg.normetro.basics.magic.stunalchtp.StunAlchTeleport;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Teleporting")
public class StunAlchTeleportTask extends Task {

	private final StunAlchTeleport stunAlchTeleport;
	private static final int teleportAnimation = 713;
	private static final int stunAlchAnimation = 712;

	public static int nextCastTick = Static.getClient().getTickCount();

	private final SquireAlchTeleportConfig config;

	private final List<Spell> stunAlchSpells = List.of(
			SpellBook.Standard.CAMELOT_TELEPORT,
			SpellBook.Standard.FALADOR_TELEPORT,
			SpellBook.Standard.LUMBRIDGE_TELEPORT,
			SpellBook.Standard.VARROCK_TELEPORT);

	private final List<Spell> defaultSpells = List.of(
			SpellBook.Standard.ARDOUGNE_TELEPORT,
			SpellBook.Standard.FALADOR_TELEPORT);

	@Inject
	public StunAlchTeleportTask(StunAlchTeleport stunAlchTeleport, SquireAlchTeleportConfig config) {
		this.stunAlchTeleport = stunAlchTeleport;
		this.config = config;
	}

	@Override
	public boolean run() {
		Player player = Players.getLocal();
		if (differs(player.getAnimation(), teleportAnimation) && differs(player.getAnimation(), stunAlchAnimation)
				&& isZero(config.stunAlchOnly() ? 1 : 0)) {
			return false;
		}

		if (isNonZero(stunAlchTeleport.getActive() ? 1 : 0)) {
			stunAlchTeleport.setActive(false);
		}

		//RUN TELEPORT LOGIC
		int currentTick = Static.getClient().getTickCount();
		if (isNonNegative(nextCastTick - currentTick)) {
			return false;
		}

		Spell spell = null;
		if (isNonZero(config.stunAlchOnly() ? 1 : 0)) {
			for (Spell teleport : stunAlchSpells){
				if (isNonZero(Magic.canCast(teleport) ? 1 : 0)){
					spell = teleport;
					break;
				}
			}
		} else {
			for (Spell teleport : defaultSpells){
				if (isNonZero(Magic.canCast(teleport) ? 1 : 0)){
					spell = teleport;
					break;
				}
			}
		}

		if (isNull(spell)){
			return false;
		}

		Magic.cast(spell);
		nextCastTick = Static.getClient().getTickCount() + 2;
		return true;
	}

	private static boolean differs(int first, int second) {
		return first != second;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}
}
