// Stand-in for Epic Fight's HitParticleType: a spawned particle is recorded on the level.
package yesman.epicfight.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public record HitParticleType(ResourceLocation id) {
	public void spawnParticleWithArgument(ServerLevel level, Entity target, Entity striker) {
		level.cues.add("particle " + id + " on " + target.getId() + " from " + (striker == null ? "none" : striker.getId()));
	}
}
