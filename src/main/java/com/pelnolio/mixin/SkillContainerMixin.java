/*
 * Gates Epic Fight's SkillContainer.setSkill: before its body runs, PassiveSkillLimit.blocks is
 * asked about this container, the skill and the initialize flag, and when it answers true the call
 * returns false and the original body is skipped.
 */
package com.pelnolio.mixin;

import com.pelnolio.skill.PassiveSkillLimit;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;

@Mixin(value = SkillContainer.class, remap = false)
public abstract class SkillContainerMixin
{
	@Inject(method = "setSkill(Lyesman/epicfight/skill/Skill;Z)Z", at = @At("HEAD"), cancellable = true)
	private void pelnoLio$limitPassiveSkills(Skill skill, boolean initialize, CallbackInfoReturnable<Boolean> cir)
	{
		if(PassiveSkillLimit.blocks((SkillContainer)(Object)this, skill, initialize))
		{
			cir.setReturnValue(false);
		}
	}
}
