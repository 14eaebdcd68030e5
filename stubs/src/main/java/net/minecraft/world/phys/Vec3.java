// Stand-in for Minecraft 1.21.1's Vec3.
package net.minecraft.world.phys;

import org.joml.Vector3fc;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3(Vector3fc vector) {
		this(vector.x(), vector.y(), vector.z());
	}

	public Vec3 add(Vec3 other) {
		return new Vec3(x + other.x, y + other.y, z + other.z);
	}

	public Vec3 subtract(Vec3 other) {
		return new Vec3(x - other.x, y - other.y, z - other.z);
	}

	public Vec3 scale(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}

	public Vec3 lerp(Vec3 to, double delta) {
		return new Vec3(x + (to.x - x) * delta, y + (to.y - y) * delta, z + (to.z - z) * delta);
	}

	public double lengthSqr() {
		return x * x + y * y + z * z;
	}

	public double distanceTo(Vec3 other) {
		return subtract(other).length();
	}

	public double length() {
		return Math.sqrt(lengthSqr());
	}

	@Override
	public String toString() {
		// Rounds to two decimals, where Minecraft prints each double in full.
		return String.format("(%.2f, %.2f, %.2f)", x, y, z);
	}
}
