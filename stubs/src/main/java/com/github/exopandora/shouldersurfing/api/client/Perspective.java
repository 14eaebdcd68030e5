// Stand-in for Shoulder Surfing Reloaded 5's Perspective.
package com.github.exopandora.shouldersurfing.api.client;

import net.minecraft.client.CameraType;

public enum Perspective {
	FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT, SHOULDER_SURFING;

	public static Perspective of(CameraType cameraType, boolean shoulderSurfing) {
		return shoulderSurfing ? SHOULDER_SURFING : valueOf(cameraType.name());
	}

	public CameraType getCameraType() {
		return this == SHOULDER_SURFING ? CameraType.THIRD_PERSON_BACK : CameraType.valueOf(name());
	}
}
