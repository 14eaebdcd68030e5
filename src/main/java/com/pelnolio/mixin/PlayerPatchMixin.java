/*
 * Wraps the server-side stamina update of Epic Fight so that armor slows stamina regeneration.
 */
package com.pelnolio.mixin;

import com.pelnolio.poise.ArmorStamina;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@Mixin(value = PlayerPatch.class, remap = false)
public abstract class PlayerPatchMixin
{
	// Only the regenerated part of the stamina is scaled by the armor penalty; drops pass through unchanged.
	@WrapOperation(method = "preTickServer", at = @At(value = "INVOKE", target = "Lyesman/epicfight/world/capabilities/entitypatch/player/PlayerPatch;setStamina(F)V"))
	private void pelnoLio$slowRegeneration(PlayerPatch<?> patch, float value, Operation<Void> original)
	{
		// Read before the original call so the new value can be compared with the current one.
		// Example: stamina 5, new value 6 and regen share 0.5 give 5 + 1 × 0.5 = 5.5, while a new
		// value of 4 or 5 passes through unchanged.
		float stamina = patch.getStamina();
		float regenerated = value > stamina ? stamina + (value - stamina) * ArmorStamina.regenShare(patch.getOriginal()) : value;
		original.call(patch, regenerated);
	}
}
