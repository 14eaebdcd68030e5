// Stand-in for Epic Fight's Joint: its id, parent, offset from the parent, and the matrix back to the origin.
package yesman.epicfight.api.animation;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import yesman.epicfight.api.utils.math.OpenMatrix4f;

public record Joint(String getName, int getId, @Nullable Joint parent, Vector3f offset) {
	/** The world position of the joint at rest. */
	public Vector3f restPosition() {
		return parent == null ? new Vector3f(offset) : parent.restPosition().add(offset);
	}

	public OpenMatrix4f getToOrigin() {
		Vector3f rest = restPosition();
		return new OpenMatrix4f(new Matrix4f().translation(-rest.x, -rest.y, -rest.z));
	}
}
