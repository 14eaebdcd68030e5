// Stand-in for Minecraft 1.21.1's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	record BufferSource(Map<RenderType, BufferBuilder> builders) implements MultiBufferSource {
		@Override
		public BufferBuilder getBuffer(RenderType renderType) {
			// Unlike the game's BufferSource, this never ends a batch.
			return builders.computeIfAbsent(renderType, type -> new BufferBuilder());
		}
	}
}
