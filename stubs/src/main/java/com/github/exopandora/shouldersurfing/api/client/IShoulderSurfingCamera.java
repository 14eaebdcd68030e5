// Stand-in for Shoulder Surfing Reloaded 5's IShoulderSurfingCamera.
package com.github.exopandora.shouldersurfing.api.client;

public interface IShoulderSurfingCamera {
	float getXRot();

	float getYRot();
}
