// Stand-in for Minecraft 1.21.1's HumanoidModel: vanilla's head turn and limb swing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
	public final ModelPart head;
	public final ModelPart hat;
	public final ModelPart body;
	public final ModelPart rightArm;
	public final ModelPart leftArm;
	public final ModelPart rightLeg;
	public final ModelPart leftLeg;

	public HumanoidModel(ModelPart root) {
		head = root.getChild("head");
		hat = root.getChild("hat");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
	}

	/**
	 * ageInTicks is ignored in this stub, so the arms lack vanilla's idle bob, and crouching,
	 * riding and attack swings are not posed.
	 */
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		float swing = limbSwing * 0.6662F;
		head.yRot = netHeadYaw * (float)(Math.PI / 180.0);
		head.xRot = headPitch * (float)(Math.PI / 180.0);
		body.yRot = 0.0F;
		rightArm.xRot = (float)Math.cos(swing + Math.PI) * limbSwingAmount;
		leftArm.xRot = (float)Math.cos(swing) * limbSwingAmount;
		rightLeg.xRot = (float)Math.cos(swing) * 1.4F * limbSwingAmount;
		leftLeg.xRot = (float)Math.cos(swing + Math.PI) * 1.4F * limbSwingAmount;
		rightArm.zRot = leftArm.zRot = rightLeg.zRot = leftLeg.zRot = 0.0F;
		rightArm.yRot = leftArm.yRot = rightLeg.yRot = leftLeg.yRot = 0.0F;
		hat.copyFrom(head);
	}
}
