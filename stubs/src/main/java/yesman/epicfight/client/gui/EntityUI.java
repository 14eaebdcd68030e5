// Stand-in for Epic Fight's EntityUI: draws flat quads above entities into the buffer source.
package yesman.epicfight.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public abstract class EntityUI {
	public static final HealthBar HEALTH_BAR = new HealthBar();
	public static final ResourceLocation BATTLE_ICON = ResourceLocation.fromNamespaceAndPath("epicfight", "textures/gui/battle_icons.png");
	private static final int FULL_BRIGHT = 0xF000F0;

	public static void drawUIAsLevelModel(PoseStack.Pose pose, ResourceLocation texture, MultiBufferSource buffers,
			float minX, float minY, float maxX, float maxY, int minU, int minV, int maxU, int maxV, int textureSize) {
		quad(pose, buffers.getBuffer(new RenderType("entity_ui", texture)), minX, minY, maxX, maxY, 0xFFFFFFFF,
				(float)minU / textureSize, (float)minV / textureSize, (float)maxU / textureSize, (float)maxV / textureSize);
	}

	public static void drawColoredQuadAsLevelModel(PoseStack.Pose pose, MultiBufferSource buffers,
			float minX, float minY, float maxX, float maxY, int color) {
		quad(pose, buffers.getBuffer(new RenderType("entity_ui_color", null)), minX, minY, maxX, maxY, color, 0, 0, 0, 0);
	}

	private static void quad(PoseStack.Pose pose, VertexConsumer buffer, float minX, float minY, float maxX, float maxY, int color,
			float minU, float minV, float maxU, float maxV) {
		float[][] corners = {{minX, minY, minU, maxV}, {maxX, minY, maxU, maxV}, {maxX, maxY, maxU, minV}, {minX, maxY, minU, minV}};
		for (float[] corner : corners) {
			Vector3f position = pose.pose().transformPosition(corner[0], corner[1], 0.0F, new Vector3f());
			buffer.addVertex(position.x, position.y, position.z, color, corner[2], corner[3], OverlayTexture.NO_OVERLAY, FULL_BRIGHT, 0.0F, 0.0F, 1.0F);
		}
	}
}
