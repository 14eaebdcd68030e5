// Stand-in for Minecraft 1.21.1's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(new Matrix4f(), new Matrix3f()));
	}

	public Pose last() {
		return poses.peek();
	}

	public void pushPose() {
		Pose last = last();
		poses.push(new Pose(new Matrix4f(last.pose()), new Matrix3f(last.normal())));
	}

	public void popPose() {
		poses.pop();
	}

	public void translate(float x, float y, float z) {
		last().pose().translate(x, y, z);
	}

	public void scale(float x, float y, float z) {
		last().pose().scale(x, y, z);
		if (x != 0 && y != 0 && z != 0) {
			// Only signs reach the normal matrix here, while Minecraft scales it by 1/x, 1/y, 1/z
			// for non-uniform scales.
			last().normal().scale(Math.signum(x), Math.signum(y), Math.signum(z));
		}
	}

	public record Pose(Matrix4f pose, Matrix3f normal) {
	}
}
