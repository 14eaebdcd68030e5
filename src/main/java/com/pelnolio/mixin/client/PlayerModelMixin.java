/*
 * Wraps PlayerModel.setupAnim: ModelSwapBlend.restore runs on the model at the head and
 * ModelSwapBlend.apply runs at the tail with the animated entity, so each call starts from what
 * restore puts back and ends with apply's change laid over the freshly computed pose.
 */
package com.pelnolio.mixin.client;

import com.pelnolio.client.ModelSwapBlend;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PlayerModel.class, remap = false)
public abstract class PlayerModelMixin
{
	// The override itself, not its bridge.
	private static final String SETUP_ANIM = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V";

	@Inject(method = SETUP_ANIM, at = @At("HEAD"))
	private void pelnoLio$restoreBlend(CallbackInfo ci)
	{
		ModelSwapBlend.restore((PlayerModel<?>)(Object)this);
	}

	/**
	 * argsOnly picks the method's LivingEntity parameter, the only one of that type, so the
	 * capture is unambiguous.
	 */
	@Inject(method = SETUP_ANIM, at = @At("TAIL"))
	private void pelnoLio$applyBlend(CallbackInfo ci, @Local(argsOnly = true) LivingEntity entity)
	{
		ModelSwapBlend.apply((PlayerModel<?>)(Object)this, entity);
	}
}
