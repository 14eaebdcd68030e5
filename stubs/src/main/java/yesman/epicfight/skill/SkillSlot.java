// Stand-in for Epic Fight's SkillSlot.
package yesman.epicfight.skill;

import yesman.epicfight.api.utils.ExtendableEnumManager;

public interface SkillSlot {
	ExtendableEnumManager<SkillSlot> ENUM_MANAGER = new ExtendableEnumManager<>();

	SkillCategory category();

	int universalOrdinal();
}
