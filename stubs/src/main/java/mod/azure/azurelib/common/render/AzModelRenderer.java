// Stand-in for AzureLib 3.1's AzModelRenderer: walks the bones and writes each quad in model units.
package mod.azure.azurelib.common.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.client.renderer.texture.OverlayTexture;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class AzModelRenderer<K, T> {
	/**
	 * Nothing moves, turns or scales between the push and the pop in this stub, unlike AzureLib,
	 * which applies each bone's pivot, rotation and scale before drawing its cubes.
	 */
	public void renderRecursively(AzRendererPipelineContext<K, T> context, AzBone bone, boolean isReRender) {
		PoseStack poseStack = context.poseStack();
		poseStack.pushPose();
		for (float[][] quad : bone.quads()) {
			createVerticesOfQuad(context, quad, poseStack.last().pose());
		}
		for (AzBone child : bone.getChildBones()) {
			renderRecursively(context, child, isReRender);
		}
		poseStack.popPose();
	}

	protected void createVerticesOfQuad(AzRendererPipelineContext<K, T> context, float[][] quad, Matrix4f poseState) {
		VertexConsumer buffer = context.vertexConsumer();
		Vector3f normal = new Vector3f(quad[1][0] - quad[0][0], quad[1][1] - quad[0][1], quad[1][2] - quad[0][2])
				.cross(quad[2][0] - quad[1][0], quad[2][1] - quad[1][1], quad[2][2] - quad[1][2]).normalize();
		for (float[] corner : quad) {
			Vector3f position = poseState.transformPosition(corner[0] / 16.0F, corner[1] / 16.0F, corner[2] / 16.0F, new Vector3f());
			buffer.addVertex(position.x, position.y, position.z, 0xFFFFFFFF, 0.0F, 0.0F, OverlayTexture.NO_OVERLAY, context.packedLight(),
					normal.x, normal.y, normal.z);
		}
	}
}
