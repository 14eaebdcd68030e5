/*
 * Lets LiveGeoArmor draw armor pieces itself inside Epic Fight's WearableItemLayer.renderLayer:
 * the result of each getItemBySlot call there is passed to LiveGeoArmor.draw along with the
 * entity, the slot, the patch, the pose stack, the light, the animated joint poses and whether
 * this is the first-person layer.
 */
package com.pelnolio.mixin.client;

import com.pelnolio.client.LiveGeoArmor;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.layer.WearableItemLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

@Mixin(value = WearableItemLayer.class, remap = false)
public abstract class WearableItemLayerMixin
{
	@Shadow
	@Final
	private boolean firstPersonModel;

	// A piece drawn live leaves the layer an empty slot.
	@ModifyExpressionValue(method = "renderLayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getItemBySlot"))
	private ItemStack pelnoLio$drawLiveArmor(ItemStack stack, @Local(argsOnly = true) LivingEntityPatch<?> patch, @Local(argsOnly = true) PoseStack poseStack,
			@Local(argsOnly = true) int light, @Local(argsOnly = true) OpenMatrix4f[] poses, @Local EquipmentSlot slot)
	{
		// When draw returns false the stack goes on unchanged; the slot is captured by type from
		// the locals at the call, so renderLayer must have exactly one EquipmentSlot local in
		// scope there.
		return LiveGeoArmor.draw(stack, patch.getOriginal(), slot, patch, poseStack, light, poses, firstPersonModel) ? ItemStack.EMPTY : stack;
	}
}
