// Stand-in for AzureLib 3.1's AzArmorModel: renders the prepared piece's bones through the model renderer.
package mod.azure.azurelib.common.render.armor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzModelRenderer;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;

public class AzArmorModel {
	private final AzArmorRenderer renderer;

	AzArmorModel(AzArmorRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * packedOverlay and color are ignored in this stub, while AzureLib passes them on to each
	 * vertex it writes.
	 */
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		VertexConsumer target = buffer != null ? buffer : Minecraft.getInstance().renderBuffers().bufferSource()
				.getBuffer(new RenderType("armor_cutout_no_cull", renderer.rendererPipeline().config().texture()));
		AzRendererPipelineContext<Object, Object> context = new AzRendererPipelineContext<>(poseStack, target, packedLight);
		AzModelRenderer<Object, Object> modelRenderer = new AzModelRenderer<>();
		for (AzBone bone : renderer.preparedModel().getTopLevelBones()) {
			modelRenderer.renderRecursively(context, bone, false);
		}
	}
}
