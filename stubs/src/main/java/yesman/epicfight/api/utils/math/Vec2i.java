// Stand-in for Epic Fight's Vec2i.
package yesman.epicfight.api.utils.math;

public class Vec2i {
	public final int x;
	public final int y;

	public Vec2i(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
