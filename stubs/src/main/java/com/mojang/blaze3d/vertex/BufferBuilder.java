// Stand-in for Minecraft 1.21.1's BufferBuilder: keeps each finished vertex's position, colour and normal.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
	public final List<Vertex> vertices = new ArrayList<>();
	private float x;
	private float y;
	private float z;
	private int color;

	@Override
	public VertexConsumer addVertex(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	@Override
	public VertexConsumer setColor(int red, int green, int blue, int alpha) {
		color = alpha << 24 | red << 16 | green << 8 | blue;
		return this;
	}

	@Override
	public VertexConsumer setUv(float u, float v) {
		return this;
	}

	@Override
	public VertexConsumer setUv1(int u, int v) {
		return this;
	}

	@Override
	public VertexConsumer setUv2(int u, int v) {
		return this;
	}

	@Override
	public VertexConsumer setNormal(float normalX, float normalY, float normalZ) {
		// A vertex is kept only when setNormal is called, and UVs, overlay and light are dropped;
		// Minecraft's builder stores every element of its format.
		vertices.add(new Vertex(x, y, z, color, normalX, normalY, normalZ));
		return this;
	}

	public record Vertex(float x, float y, float z, int color, float normalX, float normalY, float normalZ) {
	}
}
