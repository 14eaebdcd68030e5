// Stand-in for Minecraft 1.21.1's Camera: at the eye in first person, pulled back along the view (stopping at walls) when detached.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Camera {
	private static final double THIRD_PERSON_DISTANCE = 4.0;

	private Vec3 position = Vec3.ZERO;
	private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);

	public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
		float yRot = entity.getYRot() + (thirdPersonReverse ? 180.0F : 0.0F);
		float xRot = thirdPersonReverse ? -entity.getXRot() : entity.getXRot();
		setRotation(yRot, xRot);
		Vec3 eye = entity.getEyePosition(partialTick);
		setPosition(eye);
		if (detached) {
			Vec3 back = eye.subtract(new Vec3(forwards).scale(THIRD_PERSON_DISTANCE));
			// This stub casts a single ray and stops at its hit point, while Minecraft casts eight
			// slightly offset rays and keeps the shortest distance.
			setPosition(level.clip(new ClipContext(eye, back, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, entity)).getLocation());
		}
	}

	protected void setRotation(float yRot, float xRot) {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		forwards.set(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	protected void setPosition(Vec3 position) {
		this.position = position;
	}

	public Vec3 getPosition() {
		return position;
	}

	public Vector3f getLookVector() {
		return forwards;
	}
}
