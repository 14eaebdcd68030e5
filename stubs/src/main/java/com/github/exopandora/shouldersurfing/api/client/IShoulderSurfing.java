// Stand-in for Shoulder Surfing Reloaded 5's IShoulderSurfing: the perspective, kept in step with the game's camera type.
package com.github.exopandora.shouldersurfing.api.client;

import net.minecraft.client.Minecraft;

public interface IShoulderSurfing {
	boolean isShoulderSurfing();

	IShoulderSurfingCamera getCamera();

	void changePerspective(Perspective perspective);

	static IShoulderSurfing getInstance() {
		return Instance.INSTANCE;
	}

	final class Instance implements IShoulderSurfing, IShoulderSurfingCamera {
		static final Instance INSTANCE = new Instance();
		private boolean shoulderSurfing;
		/** The shoulder camera's own rotation, which the player can turn apart from the player's. */
		public float xRot;
		public float yRot;

		@Override
		public boolean isShoulderSurfing() {
			return shoulderSurfing;
		}

		@Override
		public IShoulderSurfingCamera getCamera() {
			return this;
		}

		@Override
		public void changePerspective(Perspective perspective) {
			shoulderSurfing = perspective == Perspective.SHOULDER_SURFING;
			Minecraft.getInstance().options.setCameraType(perspective.getCameraType());
		}

		@Override
		public float getXRot() {
			return xRot;
		}

		@Override
		public float getYRot() {
			return yRot;
		}
	}
}
