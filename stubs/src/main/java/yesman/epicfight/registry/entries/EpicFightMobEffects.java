// Stand-in for Epic Fight's EpicFightMobEffects.
package yesman.epicfight.registry.entries;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

public final class EpicFightMobEffects {
	/**
	 * A direct, unregistered holder, unlike Epic Fight's registered effect.
	 */
	public static final Holder<MobEffect> STUN_IMMUNITY = Holder.direct(new MobEffect());

	private EpicFightMobEffects() {}
}
