// Stand-in for Minecraft 1.21.1's BlockGetter.
package net.minecraft.world.level;

import net.minecraft.world.phys.BlockHitResult;

public interface BlockGetter {
	BlockHitResult clip(ClipContext context);
}
