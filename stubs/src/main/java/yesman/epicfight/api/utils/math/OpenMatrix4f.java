// Stand-in for Epic Fight's OpenMatrix4f, kept as a JOML matrix.
package yesman.epicfight.api.utils.math;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector4f;

public class OpenMatrix4f {
	private final Matrix4f matrix = new Matrix4f();

	public OpenMatrix4f() {
	}

	public OpenMatrix4f(Matrix4fc matrix) {
		this.matrix.set(matrix);
	}

	public OpenMatrix4f load(OpenMatrix4f other) {
		matrix.set(other.matrix);
		return this;
	}

	/** This matrix times the other, so the other applies first. */
	public OpenMatrix4f mulBack(OpenMatrix4f other) {
		matrix.mul(other.matrix);
		return this;
	}

	public static OpenMatrix4f removeTranslation(OpenMatrix4f src, OpenMatrix4f dest) {
		dest.matrix.set(src.matrix).setTranslation(0.0F, 0.0F, 0.0F);
		return dest;
	}

	public static Vec4f transform(OpenMatrix4f matrix, Vec4f src, Vec4f dest) {
		Vector4f result = matrix.matrix.transform(new Vector4f(src.x, src.y, src.z, src.w));
		return dest.set(result.x, result.y, result.z, result.w);
	}

	public static Matrix4f exportToMojangMatrix(OpenMatrix4f src, Matrix4f dest) {
		return dest.set(src.matrix);
	}
}
