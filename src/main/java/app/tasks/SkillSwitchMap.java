package app.tasks;

import net.runelite.api.Skill;

class SkillSwitchMap {

	static final int[] $SwitchMap$net$runelite$api$Skill;

	private static int[] constants;
	
	static {
		initConstants();
		$SwitchMap$net$runelite$api$Skill = new int[Skill.values().length];
		try {
			$SwitchMap$net$runelite$api$Skill[Skill.ATTACK.ordinal()] = constants[0x94 ^ 0x94];
		} catch (NoSuchFieldError e) {
			// skill not present in this API version
		}
		try {
			$SwitchMap$net$runelite$api$Skill[Skill.RANGED.ordinal()] = constants[0x94 ^ 0x95];
		} catch (NoSuchFieldError e) {
			// skill not present in this API version
		}
		try {
			$SwitchMap$net$runelite$api$Skill[Skill.MAGIC.ordinal()] = constants[0x25 ^ 0x27];
		} catch (NoSuchFieldError e) {
			// skill not present in this API version
		}
	}
	
    private static void initConstants() {
	constants = new int[0xCE ^ 0xCD];
	constants[0x94 ^ 0x94] = " ".length();
	constants[0x5 ^ 0x4] = "  ".length();
	constants[0x25 ^ 0x27] = "   ".length();
}
}
