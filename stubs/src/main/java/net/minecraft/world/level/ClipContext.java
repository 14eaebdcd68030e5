// Stand-in for Minecraft 1.21.1's ClipContext.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 getFrom, Vec3 getTo, Block block, Fluid fluid, Entity entity) {
	/**
	 * Only the visual mode exists here.
	 */
	public enum Block {
		VISUAL
	}

	public enum Fluid {
		NONE
	}
}
