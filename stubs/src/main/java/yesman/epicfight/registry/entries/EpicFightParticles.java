// Stand-in for Epic Fight's EpicFightParticles.
package yesman.epicfight.registry.entries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.particle.HitParticleType;

public final class EpicFightParticles {
	private static final HitParticleType BURST = new HitParticleType(ResourceLocation.fromNamespaceAndPath("epicfight", "air_burst"));
	/**
	 * A plain supplier of one unregistered type, not a registry holder.
	 */
	public static final Supplier<HitParticleType> AIR_BURST = () -> BURST;

	private EpicFightParticles() {}
}
