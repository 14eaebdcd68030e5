// Stand-in for Epic Fight's WearableItemLayer: each worn armor piece baked as a quad on the posed joint of its slot.
package yesman.epicfight.client.renderer.patched.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class WearableItemLayer {
	private final boolean firstPersonModel;

	public WearableItemLayer(boolean firstPersonModel) {
		this.firstPersonModel = firstPersonModel;
	}

	public void renderLayer(LivingEntityPatch<?> entitypatch, LivingEntity livingentity, PoseStack poseStack, MultiBufferSource buffers, int packedLight, OpenMatrix4f[] poses, float partialTicks) {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
				continue;
			}
			ItemStack itemstack = livingentity.getItemBySlot(slot);
			if (itemstack.getItem() instanceof ArmorItem armorItem && armorItem.getType().getSlot() == slot) {
				String joint = switch (slot) {
					case HEAD -> "Head";
					case CHEST -> "Chest";
					case LEGS -> "Torso";
					default -> "Leg_R";
				};
				Matrix4f matrix = OpenMatrix4f.exportToMojangMatrix(poses[entitypatch.getArmature().searchJointByName(joint).getId()], new Matrix4f()).mulLocal(poseStack.last().pose());
				VertexConsumer buffer = buffers.getBuffer(new RenderType("armor_cutout_no_cull", armorItem.id()));
				// Each armor piece is one flat quad with fixed corners and zero UVs here, where
				// Epic Fight's layer renders the armor model itself.
				for (int corner = 0; corner < 4; corner++) {
					Vector3f position = matrix.transformPosition(corner < 2 ? -0.25F : 0.25F, corner % 3 == 0 ? -0.25F : 0.25F, 0.0F, new Vector3f());
					buffer.addVertex(position.x, position.y, position.z, -1, 0.0F, 0.0F, OverlayTexture.NO_OVERLAY, packedLight, 0.0F, 0.0F, 1.0F);
				}
			}
		}
	}
}
