// Stand-in for Epic Fight's ClientAnimator: the pose currently played.
package yesman.epicfight.api.client.animation;

import yesman.epicfight.api.animation.Pose;

public class ClientAnimator {
	private Pose pose = new Pose();

	public void setPose(Pose pose) {
		this.pose = pose;
	}

	public Pose getPose(float partialTick) {
		return pose;
	}
}
