// Stand-in for Minecraft 1.21.1's ModelPart: a posed part with named children.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children) {
		this.children = children;
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) {
			throw new java.util.NoSuchElementException("Can't find part " + name);
		}
		return child;
	}

	/**
	 * Unlike the game's copyFrom, this copies no scale, which this stub lacks.
	 */
	public void copyFrom(ModelPart other) {
		xRot = other.xRot;
		yRot = other.yRot;
		zRot = other.zRot;
		x = other.x;
		y = other.y;
		z = other.z;
	}
}
