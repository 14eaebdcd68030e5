// Stand-in for AzureLib 3.1's AzRendererPipelineContext: the pose stack and buffer of one draw.
package mod.azure.azurelib.common.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class AzRendererPipelineContext<K, T> {
	private final PoseStack poseStack;
	private final VertexConsumer vertexConsumer;
	private final int packedLight;

	public AzRendererPipelineContext(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight) {
		this.poseStack = poseStack;
		this.vertexConsumer = vertexConsumer;
		this.packedLight = packedLight;
	}

	public PoseStack poseStack() {
		return poseStack;
	}

	public VertexConsumer vertexConsumer() {
		return vertexConsumer;
	}

	public int packedLight() {
		return packedLight;
	}
}
