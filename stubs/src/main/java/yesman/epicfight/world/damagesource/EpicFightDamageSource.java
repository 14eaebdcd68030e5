// Stand-in for Epic Fight's EpicFightDamageSource: a damage source from an Epic Fight attack, with its stun.
package yesman.epicfight.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public class EpicFightDamageSource extends DamageSource {
	private final StunType stunType;

	public EpicFightDamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity, StunType stunType) {
		super(type, directEntity, causingEntity);
		this.stunType = stunType;
	}

	public StunType getStunType() {
		return stunType;
	}
}
