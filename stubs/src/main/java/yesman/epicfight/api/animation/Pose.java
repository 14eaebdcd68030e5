// Stand-in for Epic Fight's Pose: a local rotation per joint name.
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;

import org.joml.Quaternionf;

public class Pose {
	private final Map<String, Quaternionf> rotations = new HashMap<>();

	public Pose rotate(String joint, Quaternionf rotation) {
		rotations.put(joint, rotation);
		return this;
	}

	public Quaternionf rotation(String joint) {
		return rotations.getOrDefault(joint, new Quaternionf());
	}
}
