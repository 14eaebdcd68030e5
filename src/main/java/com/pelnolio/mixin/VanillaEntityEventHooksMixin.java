/*
 * Intercepts the patch lookup that the Epic Fight pre-damage hook performs, so that poise can take
 * the place of the Epic Fight stun for Epic Fight damage.
 */
package com.pelnolio.mixin;

import com.pelnolio.poise.PoiseCombat;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import yesman.epicfight.api.event.impl.VanillaEntityEventHooks;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.HurtableEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

@Mixin(value = VanillaEntityEventHooks.class, remap = false)
public abstract class VanillaEntityEventHooksMixin
{
	// Hiding the patch keeps Epic Fight from applying its stun when poise absorbs it.
	@WrapOperation(method = "onCalculateDamagePre", at = @At(value = "INVOKE", target = "Lyesman/epicfight/world/capabilities/EpicFightCapabilities;getEntityPatch(Lnet/minecraft/world/entity/Entity;Ljava/lang/Class;)Lyesman/epicfight/world/capabilities/entitypatch/EntityPatch;"))
	private static EntityPatch<?> pelnoLio$absorbBarePatchStun(Entity entity, Class<?> type, Operation<EntityPatch<?>> original, @Local(argsOnly = true) DamageSource source)
	{
		// Only the HurtableEntityPatch lookup is intercepted; other patch types, non-living
		// entities and damage that is not Epic Fight damage go to the original lookup. The checks
		// run left to right, so PoiseCombat.absorbsEpicFightStun is called only after both pattern
		// casts succeed, and it receives the stun type of this hit.
		if(type == HurtableEntityPatch.class && entity instanceof LivingEntity living && source instanceof EpicFightDamageSource epicFightSource && PoiseCombat.absorbsEpicFightStun(living, epicFightSource.getStunType()))
		{
			return null;
		}

		return original.call(entity, type);
	}
}
