// Stand-in for Epic Fight's Armature: the biped joints, posed by rotating each joint about its rest position.
package yesman.epicfight.api.model;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armature {
	public static final Armature BIPED = biped();

	private final List<Joint> joints = new ArrayList<>();

	private Joint add(String name, @Nullable Joint parent, float x, float y, float z) {
		Joint joint = new Joint(name, joints.size(), parent, new Vector3f(x, y, z));
		joints.add(joint);
		return joint;
	}

	private static Armature biped() {
		Armature armature = new Armature();
		Joint root = armature.add("Root", null, 0.0F, 0.0F, 0.0F);
		Joint torso = armature.add("Torso", root, 0.0F, 0.75F, 0.0F);
		Joint chest = armature.add("Chest", torso, 0.0F, 0.375F, 0.0F);
		armature.add("Head", chest, 0.0F, 0.375F, 0.0F);
		for (String side : new String[] {"R", "L"}) {
			float sign = side.equals("R") ? -1.0F : 1.0F;
			Joint arm = armature.add("Arm_" + side, chest, 0.3125F * sign, 0.25F, 0.0F);
			Joint elbow = armature.add("Elbow_" + side, arm, 0.0F, -0.25F, 0.0F);
			armature.add("Hand_" + side, elbow, 0.0F, -0.25F, 0.0F);
			Joint thigh = armature.add("Thigh_" + side, root, 0.125F * sign, 0.75F, 0.0F);
			Joint knee = armature.add("Knee_" + side, thigh, 0.0F, -0.375F, 0.0F);
			armature.add("Leg_" + side, knee, 0.0F, 0.0F, 0.0F);
		}
		return armature;
	}

	@Nullable
	public Joint searchJointByName(String name) {
		return joints.stream().filter(joint -> joint.getName().equals(name)).findFirst().orElse(null);
	}

	public Joint searchJointById(int id) {
		return joints.get(id);
	}

	/** Each joint's posed transform in model space, times its origin matrix when asked. */
	public OpenMatrix4f[] getPoseAsTransformMatrix(Pose pose, boolean applyOriginTransform) {
		Matrix4f[] world = new Matrix4f[joints.size()];
		OpenMatrix4f[] result = new OpenMatrix4f[joints.size()];
		for (Joint joint : joints) {
			Matrix4f parent = joint.parent() == null ? new Matrix4f() : world[joint.parent().getId()];
			world[joint.getId()] = new Matrix4f(parent).translate(joint.offset()).rotate(pose.rotation(joint.getName()));
			result[joint.getId()] = new OpenMatrix4f(world[joint.getId()]);
			if (applyOriginTransform) {
				result[joint.getId()].mulBack(joint.getToOrigin());
			}
		}
		return result;
	}
}
