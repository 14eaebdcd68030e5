// Stand-in for Epic Fight's HealthBar: the bar above a hurt entity, drawn in its own pose.
package yesman.epicfight.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class HealthBar extends EntityUI {
	private static final ResourceLocation BARS = ResourceLocation.fromNamespaceAndPath("epicfight", "textures/gui/healthbars.png");

	public boolean shouldDraw(LivingEntity entity, LivingEntityPatch<?> entitypatch, LocalPlayerPatch playerpatch, float partialTicks) {
		return entity.getHealth() < entity.getMaxHealth();
	}

	public void draw(LivingEntity entity, LivingEntityPatch<?> entitypatch, LocalPlayerPatch playerpatch, PoseStack poseStack, MultiBufferSource buffers, float partialTicks) {
		poseStack.pushPose();
		poseStack.translate(0.0F, entity.getEyeHeight() + 0.5F, 0.0F);
		float ratio = entity.getHealth() / entity.getMaxHealth();
		drawUIAsLevelModel(poseStack.last(), BARS, buffers, -0.5F, -0.05F, ratio - 0.5F, 0.05F, 0, 5, Math.round(64 * ratio), 10, 64);
		poseStack.popPose();
	}
}
