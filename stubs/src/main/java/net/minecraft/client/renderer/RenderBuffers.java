// Stand-in for Minecraft 1.21.1's RenderBuffers: one recording buffer per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

public class RenderBuffers {
	private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(new LinkedHashMap<>());

	public MultiBufferSource.BufferSource bufferSource() {
		return bufferSource;
	}
}
