// Stand-in for Epic Fight's SkillSlots.
package yesman.epicfight.skill;

import java.util.List;

public enum SkillSlots implements SkillSlot {
	BASIC_ATTACK(SkillCategories.BASIC_ATTACK), DODGE(SkillCategories.DODGE), GUARD(SkillCategories.GUARD),
	WEAPON_INNATE(SkillCategories.WEAPON_INNATE), PASSIVE1(SkillCategories.PASSIVE), PASSIVE2(SkillCategories.PASSIVE),
	PASSIVE3(SkillCategories.PASSIVE), PASSIVE4(SkillCategories.PASSIVE), PASSIVE5(SkillCategories.PASSIVE);

	private final SkillCategory category;

	SkillSlots(SkillCategory category) {
		this.category = category;
	}

	@Override
	public SkillCategory category() {
		return category;
	}

	@Override
	public int universalOrdinal() {
		// Found by searching the manager's values, not assigned at construction as in Epic Fight;
		// a slot missing from them gives -1.
		return List.copyOf(ENUM_MANAGER.universalValues()).indexOf(this);
	}
}
