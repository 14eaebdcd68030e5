// Stand-in for Epic Fight's PlayerSkills: a container per registered skill slot.
package yesman.epicfight.world.capabilities.skill;

import java.util.HashMap;
import java.util.Map;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class PlayerSkills {
	private final PlayerPatch<?> executor;
	private final Map<SkillSlot, SkillContainer> containers = new HashMap<>();

	public PlayerSkills(PlayerPatch<?> executor) {
		this.executor = executor;
	}

	public SkillContainer getSkillContainerFor(SkillSlot slot) {
		// Makes each container on first request, whereas Epic Fight fills every slot up front.
		return containers.computeIfAbsent(slot, key -> new SkillContainer(executor, key));
	}
}
