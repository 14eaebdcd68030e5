// Stand-in for Epic Fight's SkillContainer: the skill equipped in one slot of a player.
package yesman.epicfight.skill;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.network.server.SPChangeSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class SkillContainer {
	private final PlayerPatch<?> executor;
	private final SkillSlot slot;
	@Nullable
	private Skill skill;

	public SkillContainer(PlayerPatch<?> executor, SkillSlot slot) {
		this.executor = executor;
		this.slot = slot;
	}

	/** Whether the skill changed. */
	public boolean setSkill(@Nullable Skill skill, boolean initialize) {
		// The initialize flag is ignored, and no removal or setup calls run here, unlike Epic
		// Fight's container.
		if (this.skill == skill) {
			return false;
		}
		this.skill = skill;
		return true;
	}

	@Nullable
	public Skill getSkill() {
		return skill;
	}

	public boolean isEmpty() {
		return skill == null;
	}

	public SkillSlot getSlot() {
		return slot;
	}

	public PlayerPatch<?> getExecutor() {
		return executor;
	}

	public SPChangeSkill createSyncPacketToLocalPlayer() {
		return new SPChangeSkill(slot.universalOrdinal(), skill == null ? "" : skill.getRegistryName().toString());
	}
}
