/*
 * Adds a poise bar to Epic Fight's floating health bar: inside HealthBar.draw, just before each
 * PoseStack.popPose call, PoiseHud.drawUnderHealthBar receives the entity, its patch, the pose
 * stack, the buffers and the partial tick, so it draws while the bar's pushed pose is still in
 * effect.
 */
package com.pelnolio.mixin.client;

import com.pelnolio.client.PoiseHud;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.client.gui.HealthBar;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

@Mixin(value = HealthBar.class, remap = false)
public abstract class HealthBarMixin
{
	@Inject(method = "draw", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V"))
	private void pelnoLio$drawPoise(LivingEntity entity, LivingEntityPatch<?> patch, LocalPlayerPatch player, PoseStack poseStack, MultiBufferSource buffers, float partialTick, CallbackInfo ci)
	{
		// The local player patch from draw is not passed on.
		PoiseHud.drawUnderHealthBar(entity, patch, poseStack, buffers, partialTick);
	}
}
