package com.pelnolio.client;

import com.pelnolio.config.NovumClientConfig;

import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLivingEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Glides the camera between the player's head and the third-person view.
 */
public final class CameraGlide {
	/** Squared camera distance from the eye below which the player's own model is hidden during a glide. */
	private static final double HIDE_MODEL_DISTANCE_SQR = 0.36;

	/** Camera offset from the eye in the last frame; the starting point of the next glide. */
	private static Vec3 lastOffset = Vec3.ZERO;
	@Nullable
	private static Glide glide;

	private CameraGlide() {}

	static boolean isEnabled() {
		return NovumClientConfig.cameraTransitionMillis() > 0;
	}

	/** Starts moving the camera out to the view's own position. */
	static void glideOut() {
		start(false);
	}

	/** Starts pulling the camera forward into the head. */
	static void glideIn() {
		start(true);
	}

	static void stop() {
		glide = null;
	}

	/** Whether a glide into the head has finished. */
	static boolean hasReachedHead() {
		Glide current = glide;
		return current != null && current.intoHead() && current.progress() >= 1.0F;
	}

	private static void start(boolean intoHead) {
		glide = isEnabled()
				? new Glide(Util.getMillis(), NovumClientConfig.cameraTransitionMillis(), lastOffset, intoHead)
				: null;
	}

	@Nullable
	public static Vec3 glidedPosition(Camera camera, Entity entity, float partialTick) {
		// Only the local player's camera glides.
		if (entity != Minecraft.getInstance().player)
			return null;

		Vec3 eye = entity.getEyePosition(partialTick);
		Glide current = glide;
		if (current == null) {
			// Outside a glide, remember the camera's offset as the point the next
			// glide starts from.
			lastOffset = camera.getPosition().subtract(eye);
			return null;
		}

		// smoothstep rather than linear, so the glide eases in and out.
		float linear = current.progress();
		float progress = linear * linear * (3.0F - 2.0F * linear);
		Vec3 target = current.intoHead() ? Vec3.ZERO : camera.getPosition().subtract(eye);
		lastOffset = current.from().lerp(target, progress);
		if (linear >= 1.0F && !current.intoHead())
			glide = null;
		return eye.add(lastOffset);
	}

	/** Hides the player's own model while a glide has the camera close to the head. */
	static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
		if (glide == null || event.getEntity() != Minecraft.getInstance().player)
			return;
		if (lastOffset.lengthSqr() < HIDE_MODEL_DISTANCE_SQR)
			event.setCanceled(true);
	}

	private record Glide(long startMillis, int durationMillis, Vec3 from, boolean intoHead) {
		float progress() {
			return Math.min(1.0F, (float)(Util.getMillis() - startMillis) / durationMillis);
		}
	}
}
